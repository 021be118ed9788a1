/*
 * Reports one image's upload to a PostAdapter, keyed by the id given at construction. Progress and
 * error text become that item's status. Success sets a success status and then records the
 * returned image id for the item.
 */
package com.eltevio.dgc.c.binding;

import com.eltevio.dgc.adapter.PostAdapter;
import com.eltevio.dgc.c.view.ImageUploadView;

import ibuger.yeseok.R;

public class PostImageView implements ImageUploadView {
    private PostAdapter postAdapter;
    private String id;

    public PostImageView(PostAdapter postAdapter, String id) {
        this.postAdapter = postAdapter;
        this.id = id;
    }

    @Override
    public void onProgress(String progress) {
        postAdapter.updateStatus(id, progress);
    }

    @Override
    public void onSuccess(String data, String dataStr) {
        postAdapter.updateStatus(id, postAdapter.getContext().getString(R.string.oc_pic_post_picture_upload_success));
        postAdapter.setImageId(id, data);
    }

    @Override
    public void onError(String s) {
        postAdapter.updateStatus(id, s);
    }
}
