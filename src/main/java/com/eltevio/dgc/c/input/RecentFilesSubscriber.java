/*
 * Receives recent files that FileScanner reads from the database and replaces the view's list with
 * each emission. Unlike the other file subscribers, an error passes the exception's own message to
 * showError, and that message may be null.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;

import java.util.List;

import rx.Subscriber;

class RecentFilesSubscriber extends Subscriber<List<AccessoryFileInfo>> {
    final AccessoryFilePresenter owner;

    RecentFilesSubscriber(AccessoryFilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        owner.view.showError(e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onNext(List<AccessoryFileInfo> accessoryInfoList) {
        showRecent(accessoryInfoList);
    }

    public void showRecent(List<AccessoryFileInfo> accessoryInfoList) {
        owner.view.replaceFiles(accessoryInfoList);
    }
}
