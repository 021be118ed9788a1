/*
 * Sends the withdrawal SMS code request and runs the resend countdown. sendSmsCode disables the
 * send button, and WithdrawSmsCallback then either re-enables it on failure or, for some screens,
 * calls startTimer, whose SmsTimerListener keeps the button disabled until the countdown ends.
 * resendCode only sends while the button is enabled, so a request in flight or a running countdown
 * blocks another send.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;

import com.google.gson.Gson;
import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.entity.api.jni.WithdrawSmsCodeApi;
import com.eltevio.dgc.c.view.PhoneInputView;
import com.eltevio.dgc.util.CountdownTimer;
import com.eltevio.dgc.util.net.ApiRequest;
import com.eltevio.dgc.util.net.RequestCallback;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.jni.SMSCodeJni;
import com.waychel.tools.log.Logger;

import ibuger.yeseok.R;

/**
 * Sends sms code for withdrawal
 */
public class WithdrawSmsSender {
    protected Context context;
    protected PhoneInputView view;
    /**
     * Field initializers run before the constructor body, so both callbacks already exist when the
     * timer is built from timerCallback.
     */
    private CountdownTimer.Listener timerCallback = new SmsTimerListener(this);
    private RequestCallback smsCallback = new WithdrawSmsCallback(this);
    private CountdownTimer timer;

    public WithdrawSmsSender(Context context, PhoneInputView view) {
        this.context = context;
        this.view = view;
        // The timer is named after the context's class name.
        timer = new CountdownTimer(context.getClass().getName(), timerCallback);
    }

    public void stopTimer() {
        timer.cancel();
    }

    public void resendCode() {
        if (view.isButtonEnabled()) {
            view.setButtonEnabled(false);
            sendSmsCode();
        }
    }

    protected void sendSmsCode() {
        view.setButtonEnabled(false);

        WithdrawSmsCodeApi smsCodeApi = new WithdrawSmsCodeApi();
        smsCodeApi.setApp_kind(context.getString(R.string.ibg_kind));
        smsCodeApi.setPhone(view.getPhone());
        smsCodeApi.setUser_name(SessionManager.getInstance().getUserName());

        Gson gson = new Gson();
        String s = gson.toJson(smsCodeApi);
        SMSCodeJni smsCodeJni = new SMSCodeJni();
        // The request JSON is turned into a single data string by SMSCodeJni and sent as the only
        // request parameter.
        String data = smsCodeJni.getRequestParams(context, s);

        Logger.info("data:" + data);

        String url = ResourceUtil.getWalletUrl(context, R.string.withdraw_get_sms_url);
        ApiRequest request = new ApiRequest(smsCallback);
        request.send(url, false, "data", data);
    }

    public void startTimer() {
        timer.start();
    }
}
