/*
 * Binds a phone to the account with a phone field and a send button; the code sender gets this
 * screen and a view over both. A click asks the sender to send the code again, and the received
 * code is kept in smsCode. The sender's timer is stopped when the screen closes.
 */
package com.eltevio.dgc.activity.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.c.binding.SmsButtonView;
import com.eltevio.dgc.c.input.PhoneCodeSender;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;

import ibuger.yeseok.R;

/**
 * Binds a phone to the account: the number and the button that sends it a code.
 */
public class BindPhoneActivity extends BaseFragmentActivity {
    private PhoneCodeSender sender;
    /**
     * The code the server sent to the number.
     */
    String smsCode;

    @Override
    protected void initContentView() {
        setContentView(R.layout.sms_phone_layout);
    }

    @Override
    protected void initViews() {
        TextView sendButton = (TextView) findViewById(R.id.sms_send_tv);
        sender = new PhoneCodeSender(this, new SmsButtonView((EditText) findViewById(R.id.sms_phone_et), sendButton));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click asks the sender to send the code again.
                sender.resendCode();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Stops the sender's timer before the screen is torn down.
        sender.stopTimer();
        super.onDestroy();
    }

    /**
     * Keeps the code from the reply in smsCode; an earlier code is overwritten.
     */
    public void onPhoneCodeReceived(WithdrawSMSCodeApi api) {
        smsCode = api.getCode();
    }
}
