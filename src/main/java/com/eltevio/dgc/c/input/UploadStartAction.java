/*
 * Runs when the upload chain is subscribed and sends the placeholder text "···" to the listener,
 * before any percentage arrives.
 */
package com.eltevio.dgc.c.input;

import rx.functions.Action0;

class UploadStartAction implements Action0 {
    final ImageUploader owner;

    UploadStartAction(ImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        owner.listener.onProgress("···");
    }
}
