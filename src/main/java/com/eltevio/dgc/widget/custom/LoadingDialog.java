package com.eltevio.dgc.widget.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import ibuger.yeseok.R;

/**
 * A waiting dialog with a message and a progress line; an error stays shown until the user
 * closes it.
 */
public class LoadingDialog {
    private Dialog dialog;
    private TextView messageView;
    private TextView progressView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.oc_dialog_loading);
        messageView = (TextView) dialog.findViewById(R.id.loading_message_tv);
        progressView = (TextView) dialog.findViewById(R.id.loading_progress_tv);
    }

    public void showLoading(String message) {
        setMessage(message);
        // Clears progress left over from an earlier run.
        progressView.setText("");
        dialog.show();
    }

    /**
     * Same as dismiss.
     */
    public void hideLoading() {
        dismiss();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Shows the progress under the message, opening the dialog on the first one.
     */
    public void setProgressMessage(String progress) {
        progressView.setText(progress);
        // Shown only once, so repeated progress updates just change the text.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Uses the same message view, so the error replaces the loading message.
     */
    public void showError(String error) {
        messageView.setText(error);
        progressView.setText("");
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
