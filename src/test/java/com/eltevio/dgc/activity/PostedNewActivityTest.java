/*
 * Tests image picking in the post editor. pick clicks a view, checks that a GET_CONTENT picker was
 * started, and returns a file URI as its result. Post images are then uploaded one by one, each
 * with its own status. The cover is uploaded behind a loading dialog and ends up with the
 * backend's image id as a view tag, followed by a cut-image request.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.dgc.adapter.PostAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ibuger.yeseok.R;

import static com.eltevio.dgc.c.input.ImageUploaderTest.forgetLoadedImages;
import static com.eltevio.dgc.c.input.ImageUploaderTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostedNewActivityTest extends AppTest {

    private static void pick(Activity activity, int viewId, String path) {
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
    }

    @Test
    public void eachPickedImageIsUploadedWithItsStatus() throws Exception {
        PostedNewActivity activity = Robolectric.setupActivity(PostedNewActivity.class);
        pick(activity, R.id.tv_add_image, image("a.png"));
        pick(activity, R.id.tv_add_image, image("b.png"));
        PostAdapter adapter = activity.postAdapter;
        idleUntil(() -> adapter.getItem(0).imageId != null && adapter.getItem(1).imageId != null);
        // Each picked image gets its own image id, and a finished upload's status reads "上传成功".
        assertEquals("上传成功", adapter.getItem(1).status);
        assertTrue(backend.images.images.containsKey(adapter.getItem(0).imageId));
        assertTrue(backend.images.images.containsKey(adapter.getItem(1).imageId));
    }

    @Test
    public void coverShowsProgressThenTheServedImage() throws Exception {
        forgetLoadedImages();
        PostedNewActivity activity = Robolectric.setupActivity(PostedNewActivity.class);
        pick(activity, R.id.iv_post_cover, image("cover.png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleUntil(() -> dialog.isShowing());
        // The loading dialog shows its message while the cover uploads.
        assertEquals("正在上传图片", ((TextView) dialog.findViewById(R.id.loading_message_tv)).getText().toString());
        idleUntil(() -> activity.coverView.getTag(R.id.tag_img_id) != null);
        assertFalse(dialog.isShowing());
        // The dialog is gone by the time the tag holds the id. 1001 is the id the fresh backend
        // returns for this first upload.
        assertEquals("1001", activity.coverView.getTag(R.id.tag_img_id));
        idleUntil(() -> backend.calls.stream().anyMatch(c -> c.route.equals("comm/comm_cut_img") && "1001".equals(c.get("img_id"))));
    }
}
