/*
 * Lists the entries directly inside the download folder as AccessoryFileInfo records and emits
 * them once. FileScanner.loadDownloadedFiles subscribes it on the io scheduler and delivers the
 * result on the main thread.
 */
package com.eltevio.dgc.filescan;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;
import com.eltevio.dgc.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class DownloadScanTask implements Observable.OnSubscribe<List<AccessoryFileInfo>> {

    final FileScanner owner;

    DownloadScanTask(FileScanner owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super List<AccessoryFileInfo>> subscriber) {
        scanDownloads(subscriber);
    }

    //获取下载路径下的所有文件
    public void scanDownloads(Subscriber<? super List<AccessoryFileInfo>> subscriber) {
        String downloadPath = FileUtil.getDownloadPath();
        File dir = new File(downloadPath);
        // This is null when the path is not a readable directory; the list is then empty.
        File[] files = dir.listFiles();
        //将下载路径内的文件转换为AccessoryFileInfo，并推送到subscriber。
        List<AccessoryFileInfo> fileInfoList = new ArrayList<>();
        // Subdirectories are listed as entries too, because no type check is made. The order is
        // whatever listFiles returns, and File does not promise any order.
        for (int i = 0; files != null && i < files.length; i++) {
            AccessoryFileInfo fileInfo = new AccessoryFileInfo();
            fileInfo.setFileName(files[i].getName());
            fileInfo.setPath(files[i].getAbsolutePath());
            fileInfo.setSave_time(files[i].lastModified());
            // Every entry gets file type 0. These records are built in memory only and are not
            // written to the database here.
            fileInfo.setFileType(0);
            fileInfo.setFileSize(files[i].length());
            fileInfoList.add(fileInfo);
        }
        subscriber.onNext(fileInfoList);
    }
}
