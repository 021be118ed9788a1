/*
 * Reloads the avatar for an upload callback: when run, it builds the image URL from the callback's
 * image id and loads it center-cropped, with full disk caching, into the callback view's
 * ImageView.
 */
package com.eltevio.dgc.c.binding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltevio.dgc.ResourceUtil;

import ibuger.yeseok.R;
import rx.functions.Action0;

class AvatarRefreshAction implements Action0 {

    final AvatarUploadCallback callback;
    AvatarRefreshAction(AvatarUploadCallback callback){
        this.callback=callback;
    }
    @Override
    public void call() {
        String imgUrl = ResourceUtil.getFormattedString(callback.view.context, R.string.comm_cut_img_url, callback.imgId);
        Glide.with(callback.view.context).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(callback.view.imageView);
    }
}
