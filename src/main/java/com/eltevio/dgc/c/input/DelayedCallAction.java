/*
 * Action0 that, when run, reports its stored message to the target ImageUploader's listener
 * through onProgress.
 */
package com.eltevio.dgc.c.input;

import rx.functions.Action0;

class DelayedCallAction implements Action0 {
    final ImageUploader target;
    final String message;

    DelayedCallAction(ImageUploader target, String callBack) {
        this.target = target;
        this.message = callBack;
    }

    @Override
    public void call() {
        target.listener.onProgress(message);
    }

}
