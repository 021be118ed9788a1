/*
 * Handles the confirm click of the SMS dialog: it dismisses the dialog first and then starts the
 * send through SmsCodeSender.sendSms.
 */
package com.eltevio.dgc.c.input;

import android.view.View;

import com.eltevio.dgc.widget.custom.ConfirmDialog;

class SmsConfirmListener implements View.OnClickListener{
    final SmsCodeSender sender;
    final ConfirmDialog dialog;

    SmsConfirmListener(SmsCodeSender sender, ConfirmDialog dialog){
        this.sender=sender;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        sender.sendSms();
    }
}
