/*
 * Drives the uploadImage method of the JavaScript interface that SuperLinkWebView registers as
 * "superlink". A first upload shows a loading dialog, then reports through uploadImageSuccess and
 * hides the dialog. Repeating the same path is refused without storing a second image, and a path
 * with no file gets an error.
 */
package com.eltevio.superlink;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.eltevio.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import ibuger.yeseok.R;

import static com.eltevio.dgc.c.input.ImageUploaderTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SuperLinkWebViewTest extends AppTest {

    @Test
    public void pageUploadAnswersThroughItsCallbacksAndARepeatIsRefused() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SuperLinkWebView webView = new SuperLinkWebView(activity, null);
        ShadowWebView page = shadowOf(webView);
        SuperLinkWebView.UploadBridge bridge = (SuperLinkWebView.UploadBridge) page.getJavascriptInterface("superlink");

        String path = image("web.png");
        bridge.uploadImage(path, 1);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("上传中...", ((TextView) dialog.findViewById(R.id.loading_message_tv)).getText().toString());
        // Results come back only as JavaScript the view evaluates, so the test reads the last
        // evaluated script.
        idleUntil(() -> page.getLastEvaluatedJavascript() != null);
        assertEquals("uploadImageSuccess({\"serverId\":\"1001\"},true)", page.getLastEvaluatedJavascript());
        assertFalse(dialog.isShowing());

        bridge.uploadImage(path, 1);
        // Waits on the prefix because the last script is still the earlier success call.
        idleUntil(() -> page.getLastEvaluatedJavascript().startsWith("uploadImageError"));
        assertEquals("uploadImageError({\"msg\":\"文件已上传成功\"},true)", page.getLastEvaluatedJavascript());
        // The refused repeat stored nothing new on the backend.
        assertEquals(1, backend.images.images.size());

        bridge.uploadImage("/no/such.png", 0);
        idleUntil(() -> page.getLastEvaluatedJavascript().contains("文件路径"));
        assertEquals("uploadImageError({\"msg\":\"文件路径获取失败\"},true)", page.getLastEvaluatedJavascript());
    }
}
