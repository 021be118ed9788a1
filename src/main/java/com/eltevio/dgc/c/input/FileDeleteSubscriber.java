/*
 * Receives the file list left after a delete and passes it to the view together with the position
 * given at construction. Errors show an empty error message and print the stack trace.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;

import java.util.List;

import rx.Subscriber;

class FileDeleteSubscriber extends Subscriber<List<AccessoryFileInfo>> {
    final AccessoryFilePresenter owner;
    /**
     * Position handed in by deleteCheckedAccessories and passed on unchanged to showFiles.
     */
    final int position;

    FileDeleteSubscriber(AccessoryFilePresenter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.view.showError("");
        e.printStackTrace();
    }

    @Override
    public void onNext(List<AccessoryFileInfo> accessoryInfoList) {
        showRemaining(accessoryInfoList);
    }

    public void showRemaining(List<AccessoryFileInfo> accessoryInfoList) {
        owner.view.showFiles(accessoryInfoList, position);
    }


}
