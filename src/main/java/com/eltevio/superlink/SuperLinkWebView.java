package com.eltevio.superlink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.eltevio.dgc.c.binding.WebUploadView;
import com.eltevio.dgc.c.input.ImageUploader;

/**
 * The app's web view: shows its pages and answers the calls they make into the app through their
 * JavaScript callbacks.
 */
public class SuperLinkWebView extends WebView {
    /**
     * One uploader per upload mode, kept for the web view's life, so a repeated image is refused.
     */
    private final SparseArray<ImageUploader> uploaders = new SparseArray<>();

    public SuperLinkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Required for the page to reach the bridge; it appears to pages as window.superlink.
        addJavascriptInterface(new UploadBridge(), "superlink");
    }

    /**
     * The page's superlink.uploadImage(localPath, mode): uploads that image and answers through
     * uploadImageSuccess / uploadImageError; mode 1 shows the upload dialog.
     */
    class UploadBridge {
        /**
         * WebView calls bridge methods off the main thread, so the work is posted to it; the
         * SparseArray and the views are only touched there.
         */
        @JavascriptInterface
        public void uploadImage(final String path, final int mode) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Created lazily, one per mode, and reused afterwards.
                    if (uploaders.get(mode) == null) {
                        uploaders.put(mode, new ImageUploader(getContext(), new WebUploadView(SuperLinkWebView.this, mode)));
                    }
                    // The name is unique per millisecond.
                    uploaders.get(mode).uploadImage(path, "web_" + System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Runs the page's success callback of the named call, e.g. uploadImageSuccess(json, true);
     * finished tells the page that no more answers follow for it.
     */
    public void callJs(String name, String json, boolean finished) {
        // json is pasted in as script source, so it must be a valid JavaScript expression.
        // evaluateJavascript must run on the main thread.
        evaluateJavascript(name + "Success(" + json + "," + finished + ")", null);
    }

    /**
     * Runs the page's error callback of the named call, e.g. uploadImageError(json, true).
     */
    public void callJsError(String name, String json, boolean finished) {
        evaluateJavascript(name + "Error(" + json + "," + finished + ")", null);
    }
}
