/*
 * Receives the server reply for one uploaded image and settles its entry in the owner's
 * uploadStatus map. A reply with ret true stores the returned image id under the source path, so
 * later uploadImage calls with replace and no compression are refused. A reply with ret false
 * removes the entry so the path can be sent again. Errors only pass their detail text to the
 * listener.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;

class UploadSubscriber extends ApiSubscriber<CommUpImgApi> {
    final ImageUploader owner;
    final String path;

    UploadSubscriber(ImageUploader owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    /**
     * Completion needs no action, because success and failure are already reported in onNext and
     * onError.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException e) {
        // A failed request has already freed the path (UploadErrorAction); a refusal leaves its
        // entry as it is.
        owner.listener.onError(e.getDetail());
    }

    @Override
    public void onNext(CommUpImgApi commUpImgApi) {
        handleResult(commUpImgApi);
    }

    public void handleResult(CommUpImgApi commUpImgApi) {
        if (commUpImgApi.isRet()) {
            String imgId = commUpImgApi.getImg_id();
            owner.uploadStatus.put(path, imgId);
            owner.listener.onSuccess(imgId, path);
        } else {
            owner.uploadStatus.remove(path);
            owner.listener.onError("" + commUpImgApi.getMsg());
        }
    }

}
