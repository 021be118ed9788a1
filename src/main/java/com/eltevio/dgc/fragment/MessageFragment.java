/*
 * Shows the page at url in a SuperLinkWebView that is the fragment's whole view; setUrl and
 * setType must be called before the view is created, and type is 0 if never set.
 */
package com.eltevio.dgc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.superlink.SuperLinkWebView;

import ibuger.yeseok.R;

/**
 * Shows a messages page of the server for the signed-in user.
 */
public class MessageFragment extends Fragment {
    private String url;
    private int type;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperLinkWebView webView = (SuperLinkWebView) inflater.inflate(R.layout.xn_fragment_message, container, false);
        // url must already hold a query string, since uid and type are appended with "&".
        webView.loadUrl(url + "&uid=" + SessionManager.getInstance().getUserId() + "&type=" + type);
        return webView;
    }
}
