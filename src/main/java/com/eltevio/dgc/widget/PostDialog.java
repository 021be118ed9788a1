package com.eltevio.dgc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.eltevio.dgc.ResourceUtil;
import com.eltevio.superlink.SuperLinkWebView;

import ibuger.yeseok.R;

/**
 * A dialog showing one of the server's pages, such as the hint to sign in before posting.
 */
public class PostDialog extends Dialog {
    private SuperLinkWebView webView;

    public PostDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_post);
        // The layout must hold a SuperLinkWebView under this id, or the cast throws.
        webView = (SuperLinkWebView) findViewById(R.id.post_dialog_web);
    }

    /**
     * Loads the page named by a string resource, or url when given, with query appended when
     * given.
     */
    public void loadPage(String page, String url, String query) {
        if (url == null) {
            // page is the name of a string resource, looked up by name at run time.
            url = ResourceUtil.getString(getContext(), getContext().getResources().getIdentifier(page, "string", getContext().getPackageName()));
        }
        // The query is joined with "&", so the url must already carry a "?" query part.
        webView.loadUrl(query == null ? url : url + "&" + query);
    }
}
