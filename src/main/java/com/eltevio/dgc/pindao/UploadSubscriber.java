/*
 * Final subscriber of saveFollowList. It logs a success message when the upload's local save emits
 * true and ignores false and completion. An error shows a short toast with the exception message.
 */
package com.eltevio.dgc.pindao;

import android.widget.Toast;

import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;
import com.waychel.tools.log.Logger;

class UploadSubscriber extends ApiSubscriber<Boolean> {
    final PindaoManager manager;

    UploadSubscriber(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public void onNext(Boolean ret) {
        logUpload(ret);
    }

    @Override
    public void onCompleted() {}

    public void logUpload(Boolean ret) {
        if (ret) {
            Logger.d("频道上传成功");
        }
    }

    @Override
    protected void onError(ApiException exception) {
        Toast.makeText(manager.context, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
