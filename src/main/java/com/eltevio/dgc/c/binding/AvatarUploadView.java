/*
 * Listens to an avatar image upload. When the upload succeeds, the returned image id and the
 * session user id are sent to the save-avatar API, and an AvatarUploadCallback handles the reply.
 * Upload errors become a toast, and progress is ignored.
 */
package com.eltevio.dgc.c.binding;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.eltevio.dgc.c.view.ImageUploadView;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.network.RxSchedulers;
import com.eltevio.network.ServiceProvider;

public class AvatarUploadView implements ImageUploadView {
    /**
     * Package-visible so the callback and the refresh action can use it for toasts and image
     * loading.
     */
    Context context;
    ImageView imageView;

    public AvatarUploadView(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;

    }
    @Override
    public void onProgress(String progress) {
    }

    @Override
    public void onSuccess(String data, String dataStr) {
        uploadAvatar(data);
    }

    @Override
    public void onError(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }


    private void uploadAvatar(final String imgId) {
        // Without a context nothing is sent and no callback is created.
        if (context != null) {
            String user_id = SessionManager.getInstance().getUserId();
            ServiceProvider.getApiService().saveTxImgId(user_id, imgId).compose(RxSchedulers.getSchedulerTransformer()).subscribe(new AvatarUploadCallback(this ,imgId));
        }
    }
}
