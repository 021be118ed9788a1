/*
 * Shows an image upload in a loading dialog and then in an ImageView. The dialog is built in the
 * constructor and updated on progress. Success dismisses it, tags the view with the new image id
 * and loads that image. Failure clears the tag, shows the error in the dialog and puts back a
 * default logo.
 */
package com.eltevio.dgc.c.binding;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.c.view.ImageUploadView;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import ibuger.yeseok.R;

public class ImageLoadingView implements ImageUploadView {
    private LoadingDialog progressDialog;
    private ImageView imageView;
    private Context context;

    public ImageLoadingView(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage(context.getString(R.string.oc_me_uploading_pictures));

    }
    @Override
    public void onProgress(String progress) {
        progressDialog.setProgressMessage(progress);
    }

    @Override
    public void onSuccess(String data, String dataStr) {
        progressDialog.dismiss();
        // The tag holds the uploaded id; onError sets it back to null, so a non-null tag means the
        // last upload succeeded.
        imageView.setTag(R.id.tag_img_id, data);
        String imgUrl = ResourceUtil.getFormattedString(context, R.string.comm_cut_img_url, data);
        Glide.with(context).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void onError(String s) {
        imageView.setTag(R.id.tag_img_id, null);
        progressDialog.showError(s);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.section_channel_logo));
    }
}
