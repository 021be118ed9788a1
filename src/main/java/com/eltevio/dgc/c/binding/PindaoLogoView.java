/*
 * Shows a freshly uploaded logo. On success the image id is tagged on the ImageView under
 * create_pindao_logo and the image loads from the formatted URL. Errors become a toast, and
 * progress is ignored.
 */
package com.eltevio.dgc.c.binding;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.c.view.ImageUploadView;

import ibuger.yeseok.R;

public class PindaoLogoView implements ImageUploadView {
    private Context context;
    private ImageView imageView;

    public PindaoLogoView(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onProgress(String progress) {

    }

    @Override
    public void onSuccess(String data, String dataStr) {
        imageView.setTag(R.id.create_pindao_logo, data);
        // Unlike the other upload views here, this load sets no crop and no disk-cache strategy.
        Glide.with(context).load(ResourceUtil.getFormattedString(context, R.string.comm_cut_img_url, data)).into(imageView);
    }

    @Override
    public void onError(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
