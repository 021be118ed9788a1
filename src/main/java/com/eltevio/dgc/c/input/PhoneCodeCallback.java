/*
 * Handles the reply to the bind-phone code request sent by PhoneCodeSender. The reply is parsed
 * into a WithdrawSMSCodeApi, and on success a BindPhoneActivity context receives the result and
 * the resend countdown starts. A parse failure, a negative result or a network failure each show a
 * toast and re-enable the send button that sendSmsCode disabled.
 */
package com.eltevio.dgc.c.input;

import com.google.gson.Gson;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.activity.phone.BindPhoneActivity;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;
import com.eltevio.dgc.util.net.RequestCallback;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;

import ibuger.yeseok.R;

class PhoneCodeCallback extends RequestCallback {
    final PhoneCodeSender owner;

    PhoneCodeCallback(PhoneCodeSender owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo objectResponseInfo) {
        Gson gson = new Gson();
        WithdrawSMSCodeApi smsCodeApi;
        try {
            smsCodeApi = gson.fromJson((String) objectResponseInfo.result, WithdrawSMSCodeApi.class);
        } catch (Exception e) {
            BaseFragmentActivity.showToast(owner.context, owner.context.getString(R.string.oc_json_error));
            owner.view.setButtonEnabled(true);
            return;
        }
        if (smsCodeApi.isRet()) {

            // Any other context gets no action on success, so neither the countdown nor the button
            // changes.
            if (owner.context instanceof BindPhoneActivity) {
                ((BindPhoneActivity) owner.context).onPhoneCodeReceived(smsCodeApi);
                owner.startTimer();
            }
        } else {
            BaseFragmentActivity.showToast(owner.context, "" + smsCodeApi.getMsg());
            owner.view.setButtonEnabled(true);
        }
    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        BaseFragmentActivity.showToast(owner.context, "" + s);
        owner.view.setButtonEnabled(true);
    }

}
