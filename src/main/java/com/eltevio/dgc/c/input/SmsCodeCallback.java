/*
 * Consumes the result of the request chain built in SmsCodeSender.sendSms. It shows errors as
 * toasts and starts a one-minute countdown when the server accepts the request.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;
import com.waychel.tools.log.Logger;

/**
 * Handles the SMS send result; the button is enabled again on error, and on completion unless a
 * countdown started, which enables it when it ends.
 */
class SmsCodeCallback extends ApiSubscriber<ResultApi> {
    final SmsCodeSender sender;
    /**
     * Stays false unless handleResult starts a timer, so a rejected reply lets onCompleted enable
     * the button at once.
     */
    private boolean counting;
    SmsCodeCallback(SmsCodeSender sender){
        this.sender=sender;
    }
    @Override
    public void onNext(ResultApi info) {
        handleResult(info);
    }

    @Override
    public void onCompleted() {
        if (!counting) {
            sender.phoneView.setButtonEnabled(true);
        }
    }

    @Override
    protected void onError(ApiException apiException) {
        BaseFragmentActivity.showToast(sender.context, apiException.getMessage());
        sender.phoneView.setButtonEnabled(true);
    }

    public void handleResult(ResultApi info) {
        Logger.info("sms +" + info.getMsg());
        // A reply with ret false only logs its message, and the button comes back through
        // onCompleted.
        if (info.isRet()) {
            //启动倒数
            if (sender.countDownTimer != null) {
                // An earlier countdown on this sender is stopped before the new one replaces it.
                sender.countDownTimer.cancel();
                sender.countDownTimer = null;
            }
            // Runs for 60000 ms with a tick every 1000 ms.
            sender.countDownTimer = new SmsCountDownTimer(this ,60 * 1000L, 1000L);
            sender.countDownTimer.start();
            counting = true;
        }
    }
}
