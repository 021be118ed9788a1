/*
 * Scans storage and the database for files and hands results to Rx subscribers on the main thread,
 * with the work done on the io scheduler. loadImages builds five FileGroup buckets, then
 * ImageScanTask walks external storage with ScanFilter and queries MediaStore to fill them.
 * loadDownloadedFiles, loadRecentFiles and deleteFiles run DownloadScanTask, RecentFileQuery and
 * FileDeleteTask. The three load subscriptions are kept so unsubscribeAll can stop them; the
 * delete subscription is not stored.
 */
package com.eltevio.dgc.filescan;

import android.content.Context;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;
import com.waychel.tools.db.DbManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileScanner extends FileScanBase {

    //文件分类
    public static final String[] DOC_EXTENSIONS = new String[]{".doc", ".docx", ".xls", ".xlsx",
            ".ppt", ".pptx", ".pdf", ".txt"};
    public static final String[] AUDIO_EXTENSIONS = new String[]{".mp3"};
    public static final String[] VIDEO_EXTENSIONS = new String[]{".mp4", ".rmvb", ".avi"};
    public static final String[] ARCHIVE_EXTENSIONS = new String[]{".zip", ".rar", ".gzip"};

    private Subscription loadSubscription;

    /**
     * ScanFilter and ImageScanTask add files and sizes to these groups during a scan. The fields
     * are null until loadImages runs, so fileFilter must not be used before then.
     */
    FileGroup documentGroup, imageGroup, archiveGroup, audioGroup, videoGroup;

    public class FileGroup {

        public FileGroup(ArrayList<File> files, int type) {
            this.files = files;
            this.type = type;
        }

        public ArrayList<File> files;
        public int type;
        /**
         * Sum of the file lengths, in bytes, added by the scan. It starts at 0 in each new group.
         */
        public long totalSize;
    }

    /**
     * One filter instance is reused, and it writes into whichever group objects the fields hold
     * when accept runs.
     */
    FileFilter fileFilter = new ScanFilter(this);

    public void loadImages(Subscriber<List<FileGroup>> subscriber, Context context) {
        //创建分类容器
        documentGroup = new FileGroup(new ArrayList<File>(), 1);
        imageGroup = new FileGroup(new ArrayList<File>(), 16);
        audioGroup = new FileGroup(new ArrayList<File>(), 256);
        videoGroup = new FileGroup(new ArrayList<File>(), 4096);
        archiveGroup = new FileGroup(new ArrayList<File>(), 65536);
        List<FileGroup> fileGroupList = new ArrayList<>();
        // The subscriber receives the groups in this order: documents, images, audio, video,
        // archives.
        fileGroupList.add(documentGroup);
        fileGroupList.add(imageGroup);
        fileGroupList.add(audioGroup);
        fileGroupList.add(videoGroup);
        fileGroupList.add(archiveGroup);
        //执行扫描文件的动作
        loadSubscription = Observable.create(new ImageScanTask(this, context, fileGroupList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private Subscription accessorySubscription;

    public void loadDownloadedFiles(Subscriber<List<AccessoryFileInfo>> subscriber) {
        //执行扫描文件的动作
        accessorySubscription = Observable.create(new DownloadScanTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Each stored subscription is unsubscribed only if it is present and still active.
     */
    public void unsubscribeAll() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        if (accessorySubscription != null && !accessorySubscription.isUnsubscribed()) {
            accessorySubscription.unsubscribe();
        }
        if (recentSubscription != null && !recentSubscription.isUnsubscribed()) {
            recentSubscription.unsubscribe();
        }
    }

    private Subscription recentSubscription;

    public void loadRecentFiles(Subscriber<List<AccessoryFileInfo>> subscriber, DbManager database) {
        //查询数据库中保存的文件记录
        recentSubscription = Observable.create(new RecentFileQuery(this, database))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * FileDeleteTask changes the passed list in place and then emits it.
     */
    public void deleteFiles(Subscriber<List<AccessoryFileInfo>> subscriber, DbManager database, List<AccessoryFileInfo> list) {
        //删除列表中被选中的文件
        Observable.create(new FileDeleteTask(this, list, database))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
