/*
 * Drives the accessory file picker: each load method hands the FileScanner a new RxJava subscriber
 * bound to this presenter, and that subscriber later pushes the result into the view through the
 * package-visible view field. Image groups go to showCategories, downloaded files are appended,
 * recent files from the database replace the list, and a delete redisplays the remaining files
 * with a position. The check helpers change or read the caller's list in place.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;
import com.eltevio.dgc.filescan.FileScanner;
import com.eltevio.dgc.c.view.AccessoryListView;
import com.waychel.tools.db.DbManager;

import java.util.List;

/**
 * Presentor for accessory file selecting view
 */
public class AccessoryFilePresenter extends TypedBase<AccessoryListView> {
    private FileScanner model;
    /**
     * Package-private so that the subscriber classes can reach it as owner.view.
     */
    AccessoryListView view;

    public AccessoryFilePresenter(AccessoryListView view) {
        this.view = view;
        model = new FileScanner();
    }

    public void loadAccessories(Context context) {
        model.loadImages(new FileListSubscriber(this), context);
    }

    public void clearAccessories() {
        model.unsubscribeAll();
    }

    public void loadFiles() {
        model.loadDownloadedFiles(new FileLoadSubscriber(this));
    }

    public void loadFromDb(DbManager db) {
        model.loadRecentFiles(new RecentFilesSubscriber(this), db);
    }

    public void deleteCheckedAccessories(List<AccessoryFileInfo> accessoryInfoList, DbManager db, int position) {
        model.deleteFiles(new FileDeleteSubscriber(this, position), db, accessoryInfoList);

    }

    /**
     * Returns true only for a non-empty list whose items are all checked; null and empty both give
     * false. For [checked, unchecked] the loop returns false at index 1, and for [checked,
     * checked] it reaches the last index and returns true.
     */
    public boolean isAllChecked(List<AccessoryFileInfo> accessoryInfoList) {
        if(accessoryInfoList != null) {
            int count = accessoryInfoList.size();
            for (int i = 0; i < count; i++) {
                if(! accessoryInfoList.get(i).isCheck()) {
                    return false;
                }
                if (i == count - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setAllChecked(List<AccessoryFileInfo> accessoryInfoList, boolean isCheck) {
        if (accessoryInfoList != null) {
            int count = accessoryInfoList.size();
            for (int i = 0; i < count; i++) {
                accessoryInfoList.get(i).setCheck(isCheck);
            }
        }
    }
}
