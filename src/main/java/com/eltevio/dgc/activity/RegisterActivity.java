/*
 * Sign-up screen with a phone field and a send button; the code sender reads the number through
 * its view and a click asks it to send a code. The phone change screen uses this same setup by
 * extending it.
 */
package com.eltevio.dgc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.c.binding.SmsButtonView;
import com.eltevio.dgc.c.input.SmsCodeSender;

import ibuger.yeseok.R;

/**
 * Sign-up: the phone number and the button that sends it a code.
 */
public class RegisterActivity extends BaseFragmentActivity {
    private SmsCodeSender sender;

    @Override
    protected void initContentView() {
        setContentView(R.layout.sms_phone_layout);
    }

    @Override
    protected void initViews() {
        TextView sendButton = (TextView) findViewById(R.id.sms_send_tv);
        // The sender reads the number and drives the button through this view over the phone field
        // and the button.
        sender = new SmsCodeSender(this, new SmsButtonView((EditText) findViewById(R.id.sms_phone_et), sendButton));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click asks the sender for a new code.
                sender.requestSmsCode();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
