/*
 * Handles the reply to the withdrawal SMS code request and acts on the activity that owns the
 * sender. The reply is parsed into a WithdrawSMSCodeApi, and parse failures, negative results and
 * network failures each show a toast and re-enable the send button that sendSmsCode disabled. On
 * success the next step depends on the context class, and any other context gets no action.
 */
package com.eltevio.dgc.c.input;

import android.content.Intent;

import com.google.gson.Gson;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.activity.wallet.BindWithDrawPhoneActivity;
import com.eltevio.dgc.activity.wallet.PaySecurityActivity;
import com.eltevio.dgc.activity.wallet.WithDrawActivity;
import com.eltevio.dgc.entity.api.WithdrawRequestApi;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;
import com.eltevio.dgc.util.net.RequestCallback;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;
import com.waychel.tools.log.Logger;

import ibuger.yeseok.R;

class WithdrawSmsCallback extends RequestCallback {
    final WithdrawSmsSender owner;

    WithdrawSmsCallback(WithdrawSmsSender owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo objectResponseInfo) {
        Logger.debug("sms +" + objectResponseInfo.result);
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

            // From the withdraw screen, the code completes the withdrawal request, which is passed
            // on to PaySecurityActivity; this screen then finishes and no countdown is started.
            if (owner.context instanceof WithDrawActivity) {
                WithdrawRequestApi withdrawRequestApi = ((WithDrawActivity) owner.context).createWithdrawRequest(smsCodeApi.getCode());

                Intent intent = new Intent();
                intent.setClass(owner.context, PaySecurityActivity.class);
                // The "from" extra holds WithDrawActivity's class name, and the request is stored
                // under that same name as its key.
                intent.putExtra("from", WithDrawActivity.class.getName());
                intent.putExtra(WithDrawActivity.class.getName(), withdrawRequestApi);
                owner.context.startActivity(intent);
                ((WithDrawActivity) owner.context).finish();

            } else if (owner.context instanceof PaySecurityActivity) {

                ((PaySecurityActivity) owner.context).setSmsCode(smsCodeApi.getCode());
                // On the pay security screen, the code is handed over and the resend countdown
                // starts.
                owner.startTimer();


            } else if (owner.context instanceof BindWithDrawPhoneActivity) {

                ((BindWithDrawPhoneActivity) owner.context).onWithdrawCodeReceived(smsCodeApi);
                // The bind-withdraw-phone screen receives the whole result, and then the countdown
                // starts.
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
