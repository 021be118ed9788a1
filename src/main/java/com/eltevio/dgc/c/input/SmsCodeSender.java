/*
 * Drives sending an SMS verification code for a PhoneInputView. requestSmsCode checks the button
 * and the phone, disables the button and builds a confirmation dialog. Confirming goes through
 * SmsConfirmListener to sendSms, and cancelling enables the button again. sendSms checks
 * registration, passes that result through SmsCodeFunc and hands the outcome to SmsCodeCallback,
 * which shares the context, view and timer held here.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.Toast;

import com.eltevio.dgc.c.view.PhoneInputView;
import com.eltevio.dgc.util.text.PhoneUtil;
import com.eltevio.dgc.widget.custom.ConfirmDialog;
import com.eltevio.network.RxSchedulers;
import com.eltevio.network.ServiceProvider;

import ibuger.yeseok.R;
import rx.android.schedulers.AndroidSchedulers;

public class SmsCodeSender {
    Context context;
    PhoneInputView phoneView;
    /**
     * Shared with SmsCodeCallback, which cancels and replaces it on each accepted request.
     */
    CountDownTimer countDownTimer;

    public SmsCodeSender(Context context, PhoneInputView phoneView) {
        this.context = context;
        this.phoneView = phoneView;
    }

    public void requestSmsCode() {
        // A tap while the button is disabled does nothing, so a second request cannot start while
        // the button is off.
        if (phoneView.isButtonEnabled()) {
            // An invalid number only shows a toast and leaves the button enabled.
            if (!PhoneUtil.isValidPhone(phoneView.getPhone())) {
                //验证电话号码
                Toast.makeText(context, context.getString(R.string.oc_sms_phone_error_toast), Toast.LENGTH_SHORT).show();
            } else {
                phoneView.setButtonEnabled(false);
                showConfirmDialog();
            }
        }
    }

    private void showConfirmDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        // The message ends with the number as masked by PhoneUtil.maskPhone and is rendered from
        // HTML.
        String mobileText = context.getString(R.string.oc_sms_make_sure_mobile_detail) + PhoneUtil.maskPhone(phoneView.getPhone());
        dialog.getMessageView().setText(Html.fromHtml(mobileText));
        dialog.setOnConfirmClickListener(new SmsConfirmListener(this, dialog));
        // Closing the dialog without confirming gives the button back.
        dialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                phoneView.setButtonEnabled(true);
            }
        });
    }

    final void sendSms() {
        // The button stays off from here until SmsCodeCallback enables it, on error, on completion
        // or at the end of the countdown.
        phoneView.setButtonEnabled(false);
        // The registration result is observed on the main thread before SmsCodeFunc runs, and the
        // RxSchedulers transformer is applied after the flatMap.
        ServiceProvider.getApiService().checkRegistered(phoneView.getPhone(),
                context.getString(R.string.ibg_kind)).observeOn(AndroidSchedulers.mainThread()).flatMap(new SmsCodeFunc(this)).compose(RxSchedulers.getSchedulerTransformer()).subscribe(new SmsCodeCallback(this));
    }
}
