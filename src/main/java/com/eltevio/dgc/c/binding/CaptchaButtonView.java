/*
 * Binds a captcha button to a phone number fixed at construction. The button's clickability
 * doubles as its enabled state, its background follows that state, and countdown text is appended
 * to the button label.
 */
package com.eltevio.dgc.c.binding;

import android.widget.TextView;

import com.eltevio.dgc.c.view.PhoneInputView;

import ibuger.yeseok.R;

public class CaptchaButtonView implements PhoneInputView {
    private String phone;
    private TextView button;

    public CaptchaButtonView(String phone, TextView button) {
        this.phone = phone;
        this.button = button;
    }

    @Override
    public boolean isButtonEnabled() {
        // The enabled state is read back from clickability, which is what setButtonEnabled sets.
        return button.isClickable();
    }

    @Override
    public void setButtonEnabled(boolean value) {
        button.setClickable(value);
        if (value) {
            button.setClickable(true);
            //修改可点击时的颜色
            button.setBackgroundResource(R.drawable.wallet_corners_green_drawable);
        } else {
            button.setClickable(false);
            //修改不可点击的颜色
            button.setBackgroundResource(R.drawable.oc_corners_green_un_chose_bg);
        }
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void showCountdown(String str) {
        // A non-empty value such as 59 is wrapped as (59); an empty one leaves only the plain
        // label.
        if (!str.equals("")) {
            str = "(" + str + ")";
        }
        button.setText("获取验证码" + str);
    }
}
