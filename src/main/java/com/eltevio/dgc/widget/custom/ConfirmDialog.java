/*
 * Builds a title-less dialog from its layout and shows it at once; the caller then fills the title
 * and message views and supplies the confirm handler, while only the cancel view is handled here.
 */
package com.eltevio.dgc.widget.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ibuger.yeseok.R;

/**
 * A confirm dialog that shows itself on creation; cancel closes it.
 */
public class ConfirmDialog implements View.OnClickListener {
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;

    public ConfirmDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.oc_dialog_confirm);
        titleView = (TextView) dialog.findViewById(R.id.dialog_title_tv);
        messageView = (TextView) dialog.findViewById(R.id.dialog_message_tv);
        confirmView = (TextView) dialog.findViewById(R.id.dialog_confirm_tv);
        dialog.findViewById(R.id.dialog_cancel_tv).setOnClickListener(this);
        // Shown before the constructor returns, so texts and the confirm listener are set on an
        // already open dialog.
        dialog.show();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Until this is called the confirm view has no listener; closing the dialog on confirm is
        // then up to the listener, through getDialog.
        confirmView.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // cancel rather than dismiss, so a cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
