package com.eltevio.dgc.c.input;

import rx.functions.Action1;

/**
 * Runs when an upload fails and is keyed by the path that upload started with.
 */
class UploadErrorAction implements Action1<Throwable> {
    final ImageUploader owner;
    final String path;

    UploadErrorAction(ImageUploader owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void call(Throwable throwable) {
        // Frees the path so that the same image can be uploaded again.
        owner.uploadStatus.remove(path);
    }
}
