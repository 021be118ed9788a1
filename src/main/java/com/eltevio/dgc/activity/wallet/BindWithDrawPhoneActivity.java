package com.eltevio.dgc.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.c.binding.SmsButtonView;
import com.eltevio.dgc.c.input.WithdrawSmsSender;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;

import ibuger.yeseok.R;

/**
 * Binds the phone for withdraw codes: the number and the button that sends it a code.
 */
public class BindWithDrawPhoneActivity extends Activity {
    private WithdrawSmsSender sender;
    /**
     * The code the server sent to the number.
     */
    String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_phone_layout);
        TextView button = (TextView) findViewById(R.id.sms_send_tv);
        sender = new WithdrawSmsSender(this, new SmsButtonView((EditText) findViewById(R.id.sms_phone_et), button));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sender.resendCode();
            }
        });
    }

    @Override
    protected void onDestroy() {
        sender.stopTimer();
        super.onDestroy();
    }

    public void onWithdrawCodeReceived(WithdrawSMSCodeApi api) {
        smsCode = api.getCode();
    }
}
