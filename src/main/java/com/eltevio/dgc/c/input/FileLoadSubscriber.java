/*
 * Receives downloaded files from FileScanner.loadDownloadedFiles and appends each emitted list to
 * the view, so several emissions add up rather than replace one another. Errors show an empty
 * error message and print the stack trace.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;

import java.util.List;

import rx.Subscriber;

class FileLoadSubscriber extends Subscriber<List<AccessoryFileInfo>> {
    final AccessoryFilePresenter owner;

    FileLoadSubscriber(AccessoryFilePresenter owner) {
        this.owner = owner;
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
    public void onNext(List<AccessoryFileInfo> accessoryFileList) {
        showFiles(accessoryFileList);
    }

    public void showFiles(List<AccessoryFileInfo> accessoryInfos) {
        owner.view.appendFiles(accessoryInfos);
    }
}
