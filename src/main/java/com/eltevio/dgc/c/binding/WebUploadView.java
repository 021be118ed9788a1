/*
 * Reports an image upload to the page in a SuperLinkWebView through the uploadImage JavaScript
 * callbacks. It uses a loading dialog whose messages are set only when mode is 1.
 */
package com.eltevio.dgc.c.binding;

import com.eltevio.dgc.c.view.ImageUploadView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.superlink.SuperLinkWebView;

import org.json.JSONObject;

public class WebUploadView implements ImageUploadView {

    private LoadingDialog progressDialog;
    private SuperLinkWebView webView;
    private int mode;

    public WebUploadView(SuperLinkWebView webView,int mode) {
        this.mode = mode;
        this.webView = webView;
        progressDialog = new LoadingDialog(webView.getContext());
        if (mode == 1) {
            progressDialog.setMessage("上传中...");
        }
    }

    @Override
    public void onProgress(String progress) {
        if (mode == 1) {
            progressDialog.setProgressMessage("上传中..." + progress);
        }
    }

    @Override
    public void onSuccess(String data, String dataStr) {
        // For data abc the page receives {"serverId":"abc"}.
        webView.callJs("uploadImage", "{\"serverId\":" + "\"" + data + "\"}", true);
        progressDialog.dismiss();
    }

    @Override
    public void onError(String s) {
        // JSONObject.quote adds the surrounding quotes and escapes the message, so the error text
        // bad gives {"msg":"bad"}.
        webView.callJsError("uploadImage", "{\"msg\":" + JSONObject.quote(s) + "}", true);
        progressDialog.dismiss();
    }
}
