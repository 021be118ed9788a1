/*
 * Countdown listener for WithdrawSmsSender: each tick keeps the send button disabled and shows
 * whole seconds, and finish clears the text and re-enables the button.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.util.CountdownTimer;

class SmsTimerListener implements CountdownTimer.Listener {
    final WithdrawSmsSender owner;

    SmsTimerListener(WithdrawSmsSender owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(long millis) {
        owner.view.setButtonEnabled(false);
        // Integer division truncates, so 59999 ms shows "59" and anything under 1000 ms shows "0".
        owner.view.showCountdown("" + millis/1000);
    }

    @Override
    public void onFinish() {
        owner.view.showCountdown("");
        owner.view.setButtonEnabled(true);
    }
}
