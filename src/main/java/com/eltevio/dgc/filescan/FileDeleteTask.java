/*
 * Removes every checked entry of a list from disk, from the database and from the list itself,
 * then emits that same list object holding the remaining entries. FileScanner.deleteFiles runs it
 * on the io scheduler, so the caller's list is changed on that thread.
 */
package com.eltevio.dgc.filescan;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;
import com.waychel.tools.db.DbManager;
import com.waychel.tools.exception.DbException;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class FileDeleteTask implements Observable.OnSubscribe<List<AccessoryFileInfo>> {

    final FileScanner owner;
    final List<AccessoryFileInfo> list;
    final DbManager database;

    FileDeleteTask(FileScanner owner, List<AccessoryFileInfo> list, DbManager database) {
        this.owner = owner;
        this.list = list;
        this.database = database;
    }

    @Override
    public void call(Subscriber<? super List<AccessoryFileInfo>> subscriber) {
        deleteChecked(subscriber);
    }

    public void deleteChecked(Subscriber<? super List<AccessoryFileInfo>> subscriber) {
        //在列表中删除被选中的文件，并从数据库中删除。
        //并将剩余的列表推送到subscriber
        for (int i = list.size() - 1; i >= 0; i--) {
            AccessoryFileInfo fileInfo = list.get(i);
            if (fileInfo.isCheck()) {
                File file = new File(fileInfo.getPath());
                // The entry is dropped from the database and the list whether or not the file
                // delete succeeds.
                file.delete();
                try {
                    database.delete(fileInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                list.remove(i);
            }
        }
        subscriber.onNext(list);
    }
}
