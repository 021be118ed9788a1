/*
 * Receives the grouped image files from FileScanner.loadImages and hands each emitted list to the
 * presenter's view as categories. A failure shows an error with an empty message and prints the
 * stack trace, and completion does nothing.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.filescan.FileScanner;

import java.util.List;

import rx.Subscriber;

class FileListSubscriber extends Subscriber<List<FileScanner.FileGroup>> {
    final AccessoryFilePresenter owner;

    FileListSubscriber(AccessoryFilePresenter owner) {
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
    public void onNext(List<FileScanner.FileGroup> fileGroupList) {
        deliverFiles(fileGroupList);
    }

    public void deliverFiles(List<FileScanner.FileGroup> fileGroupList) {
        owner.view.showCategories(fileGroupList);
    }
}
