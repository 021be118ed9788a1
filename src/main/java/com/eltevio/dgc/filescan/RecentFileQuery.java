/*
 * Reads file records with file_type 1 from the database, ordered by save_time. It drops those with
 * an empty file id and emits the rest once. A query error or a null result is emitted as an empty
 * list rather than through onError.
 */
package com.eltevio.dgc.filescan;

import android.text.TextUtils;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;
import com.waychel.tools.db.DbManager;
import com.waychel.tools.db.sqlite.Selector;
import com.waychel.tools.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

//在数据库中搜索selector中查询到的文件信息，
class RecentFileQuery implements Observable.OnSubscribe<List<AccessoryFileInfo>> {

    final FileScanner owner;
    final DbManager database;

    RecentFileQuery(FileScanner owner, DbManager database) {
        this.owner = owner;
        this.database = database;
    }

    @Override
    public void call(Subscriber<? super List<AccessoryFileInfo>> subscriber) {
        queryRecent(subscriber);
    }

    public void queryRecent(Subscriber<? super List<AccessoryFileInfo>> subscriber) {
        //在数据库中搜索selector中查询到的文件信息，删除其中FileId为空的内容。
        List<AccessoryFileInfo> fileInfos = null;

        try {
            // orderBy is given save_time with true as its second argument.
            Selector selector = Selector.from(AccessoryFileInfo.class).where("file_type", "=", 1).orderBy("save_time", true);
            fileInfos = database.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (fileInfos == null) {
            subscriber.onNext(new ArrayList<AccessoryFileInfo>());
        } else {
            boolean modified = false;
            // The backwards loop lets remove(i) drop a record without shifting records not yet
            // visited.
            for (int i = fileInfos.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(fileInfos.get(i).getFileId())) {
                    //FileId为空的文件移除掉
                    fileInfos.remove(i);
                    modified = true;
                }
            }
            //有文件被移除后，将清除后的列表回写到数据库
            if (modified) {
                // Only the remaining records are passed to saveOrUpdate. A save error is printed,
                // and the filtered list is still emitted.
                try {
                    database.saveOrUpdate(fileInfos);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            subscriber.onNext(fileInfos);
        }
    }
}
