/*
 * Counts down the wait before another SMS code can be requested. Each tick writes the remaining
 * seconds into the owner's phone view, and the finish re-enables the send button. The timer
 * reaches the view and context through owner.sender.
 */
package com.eltevio.dgc.c.input;

import android.os.CountDownTimer;

import ibuger.yeseok.R;

class SmsCountDownTimer extends CountDownTimer {
    final SmsCodeCallback owner;

    SmsCountDownTimer(SmsCodeCallback owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,800 ms left shows as 59 followed by the
        // suffix string.
        owner.sender.phoneView.showCountdown(millisUntilFinished / 1000 + owner.sender.context.getString(R.string.oc_sms_code_count_time));
    }

    @Override
    public void onFinish() {
        owner.sender.phoneView.setButtonEnabled(true);
        owner.sender.phoneView.showCountdown(owner.sender.context.getString(R.string.oc_sms_code_send_again));
    }
}
