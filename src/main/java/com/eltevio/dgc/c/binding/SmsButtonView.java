/*
 * Binds an SMS code button to a phone EditText. The phone is read from the field on every call,
 * clickability serves as the enabled state, and the label switches between the request text and a
 * sent-countdown text.
 */
package com.eltevio.dgc.c.binding;

import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.c.view.PhoneInputView;

import ibuger.yeseok.R;

public class SmsButtonView implements PhoneInputView {
    private EditText phoneInput;
    private TextView button;

    public SmsButtonView(EditText phoneInput, TextView button) {
        this.phoneInput = phoneInput;
        this.button = button;
    }

    @Override
    public boolean isButtonEnabled() {
        return button.isClickable();
    }

    @Override
    public void setButtonEnabled(boolean value) {
        button.setClickable(value);
        // Enabling restores the request label and white text; disabling changes only the colours
        // and leaves the text as it is.
        if (value) {
            button.setClickable(true);
            //修改可点击时的颜色
            button.setText("获取验证码");
            button.setTextColor(button.getContext().getResources().getColor(R.color.white));
            button.setBackgroundResource(R.drawable.wallet_corners_green_drawable);
        } else {
            button.setClickable(false);
            //修改不可点击的颜色
            button.setTextColor(button.getContext().getResources().getColor(R.color.wallet_btn_color));
            button.setBackgroundResource(R.drawable.withdraw_bind_phone_sms_bg);
        }
    }

    @Override
    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    public void showCountdown(String str) {
        // For example 30 gives 已发送(30), and an empty string gives 已发送 alone.
        if (!str.equals("")) {
            str = "(" + str + ")";
        }

        button.setText("已发送" + str);
    }
}
