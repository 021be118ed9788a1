package com.eltevio.dgc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.c.binding.SmsButtonView;
import com.eltevio.dgc.c.input.SmsCodeSender;

import ibuger.yeseok.R;

/**
 * Sign-up: the phone number and the button that sends it a code.
 */
public class RegisterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_phone_layout);
        TextView button = (TextView) findViewById(R.id.sms_send_tv);
        final SmsCodeSender sender = new SmsCodeSender(this, new SmsButtonView((EditText) findViewById(R.id.sms_phone_et), button));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sender.requestSmsCode();
            }
        });
    }
}
