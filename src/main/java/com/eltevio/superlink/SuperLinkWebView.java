package com.eltevio.superlink;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view: shows its pages and answers the calls they make into the app through their
 * JavaScript callbacks.
 */
public class SuperLinkWebView extends WebView {

    public SuperLinkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Runs the page's success callback of the named call, e.g. uploadImageSuccess(json, true);
     * finished tells the page that no more answers follow for it.
     */
    public void callJs(String name, String json, boolean finished) {
        evaluateJavascript(name + "Success(" + json + "," + finished + ")", null);
    }

    /**
     * Runs the page's error callback of the named call, e.g. uploadImageError(json, true).
     */
    public void callJsError(String name, String json, boolean finished) {
        evaluateJavascript(name + "Error(" + json + "," + finished + ")", null);
    }
}
