/*
 * Lets a new post take a cover image and any number of content images, each uploaded right after
 * it is picked. Both pickers go through one click handler, and the request code it sets tells the
 * picked result which kind it is. Every content image gets a row in the adapter and its own
 * uploader, which reports to that row by the id given to it.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.adapter.PostAdapter;
import com.eltevio.dgc.c.binding.ImageLoadingView;
import com.eltevio.dgc.c.binding.PostImageView;
import com.eltevio.dgc.c.input.ImageUploader;
import com.eltevio.dgc.util.ImagePicker;

import ibuger.yeseok.R;

/**
 * Writing a new post: each picked image is uploaded at once and its status shown in the list;
 * the cover image shows its upload in a progress dialog.
 */
public class PostedNewActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request codes that tell a cover pick from a content image pick in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private static final int PICK_COVER = 2;

    PostAdapter postAdapter;
    ImageView coverView;
    ImageUploader coverUploader;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_posted_new);
    }

    @Override
    protected void initViews() {
        postAdapter = new PostAdapter(this);
        ((ListView) findViewById(R.id.lv_post_images)).setAdapter(postAdapter);
        coverView = (ImageView) findViewById(R.id.iv_post_cover);
        coverView.setOnClickListener(this);
        findViewById(R.id.tv_add_image).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The cover keeps one uploader for the screen's life; its view shows the upload progress
        // on the cover.
        coverUploader = new ImageUploader(this, new ImageLoadingView(this, coverView));
    }

    @Override
    public void onClick(View view) {
        // Shared by the cover and the add-image button: the cover asks for PICK_COVER, any other
        // view for PICK_IMAGE.
        startActivityForResult(ImagePicker.intent(), view == coverView ? PICK_COVER : PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = ImagePicker.getPath(this, data);
        if (requestCode == PICK_COVER) {
            coverUploader.uploadImage(path, "post_cover");
        } else if (requestCode == PICK_IMAGE) {
            // The id is the row count before adding, so the first image gets "0" and uploads as
            // "post_0", the second "1" and "post_1".
            String id = String.valueOf(postAdapter.getCount());
            postAdapter.add(id, path);
            // A new uploader per image, tied to that image's row by its id, so several uploads can
            // run and each updates its own row.
            new ImageUploader(this, new PostImageView(postAdapter, id)).uploadImage(path, "post_" + id);
        }
    }
}
