/*
 * Bind-phone variant of WithdrawSmsSender. It keeps the parent's countdown and resend check but
 * replaces the request with plain form parameters sent to the SMS code URL, handled by
 * PhoneCodeCallback instead of the withdrawal callback.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;

import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.c.view.PhoneInputView;
import com.eltevio.dgc.util.net.ApiRequest;

import ibuger.yeseok.R;

/**
 * Gets phone code for bind phone view
 */
public class PhoneCodeSender extends WithdrawSmsSender {
    public PhoneCodeSender(Context context, PhoneInputView view) {
        super(context, view);
    }

    @Override
    protected void sendSmsCode() {
        view.setButtonEnabled(false);
        String url = ResourceUtil.getUrl(context, R.string.sms_send_code_url);

        ApiRequest request = new ApiRequest(new PhoneCodeCallback(this));
        request.send(url, false,
                "phone", view.getPhone(),
                "ibg_kind", context.getString(R.string.ibg_kind),
                "type", "code",
                "s_secret_key", context.getString(R.string.sms_secret_key),
                "from", "me");
    }
}
