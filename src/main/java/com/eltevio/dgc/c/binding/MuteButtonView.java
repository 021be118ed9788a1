/*
 * Sets a mute button's visibility, text and background from the session mute state together with
 * the flag passed in.
 */
package com.eltevio.dgc.c.binding;

import android.view.View;
import android.widget.Button;

import com.eltevio.dgc.c.view.VisibilityView;
import com.eltevio.dgc.util.SkinUtil;
import com.eltevio.dgc.util.session.SessionManager;

import ibuger.yeseok.R;

public class MuteButtonView implements VisibilityView {
    private Button button;

    public MuteButtonView(Button button) {
        this.button = button;
    }

    @Override
    public void setEnabled(boolean value) {
        // When the session mute state is anything but -1, the button is always shown with the skin
        // background, and value selects between the 取消禁言 and 禁言 labels.
        if (SessionManager.getInstance().getMuteState() != -1) {
            button.setVisibility(View.VISIBLE);
            button.setBackgroundDrawable(SkinUtil.getDrawable("oc_skin_follow_btn_selector"));
            if (value) {
                button.setText("取消禁言");
            } else {
                button.setText("禁言");
            }
        } else {
            // At -1 the button appears only when value is true, with the 禁言中 label and the plain
            // drawable; otherwise it is hidden.
            if (value) {
                button.setVisibility(View.VISIBLE);
                button.setText("禁言中");
                button.setBackgroundResource(R.drawable.oc_corners_green_un_chose_bg);
            } else {
                button.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setEnabledWithFlag(boolean value, boolean flag) {
        // Both arguments are ignored; this always hides the button.
        button.setVisibility(View.GONE);
    }
}
