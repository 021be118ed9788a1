/*
 * Runs the full file scan for FileScanner.loadImages and emits the five groups once both passes
 * finish. First DirectoryScanner walks external storage with the owner's ScanFilter, which sorts
 * matching files into the non-image groups. Then a MediaStore query adds each existing image file
 * to the image group. The emitted list holds the same group objects that the owner's fields point
 * at.
 */
package com.eltevio.dgc.filescan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.eltevio.xiaonei.link.DirectoryScanner;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

//扫描图片文件
class ImageScanTask implements Observable.OnSubscribe<List<FileScanner.FileGroup>> {

    final FileScanner owner;
    final Context context;
    final List<FileScanner.FileGroup> list;

    ImageScanTask(FileScanner owner, Context context, List<FileScanner.FileGroup> list) {
        this.owner = owner;
        this.context = context;
        this.list = list;
    }

    //实现Observable.OnSubscribe的call方法，这个方法将在Observable被订阅的时候触发，并执行扫描文件的动作
    @Override
    public void call(Subscriber<? super List<FileScanner.FileGroup>> subscriber) {
        scanImages(subscriber);
    }

    //方法中获取路径下的所有文件，并让定义好的FileFilter对遍历到的文件进行分类
    public void scanImages(Subscriber<? super List<FileScanner.FileGroup>> subscriber) {
        DirectoryScanner ds = new DirectoryScanner();
        // ScanFilter has no image suffixes, so this pass leaves the image group empty; images come
        // only from the query below.
        ds.scan(Environment.getExternalStorageDirectory(), owner.fileFilter);

        //通过ContentResolver查找Media.Images.Media
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Sorting by DATE_MODIFIED DESC puts the most recently modified images first in the image
        // group.
        Cursor cursor = cr.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            File file = new File(path);
            // Rows whose DATA path no longer exists on disk are skipped and add nothing to
            // totalSize.
            if (file.exists()) {
                //对查找到的Image文件进行添加和总大小的统计
                owner.imageGroup.files.add(file);
                owner.imageGroup.totalSize += file.length();
            }
        }
        // The cursor is closed after all rows are read and before the groups are emitted.
        cursor.close();

        subscriber.onNext(list);
    }
}
