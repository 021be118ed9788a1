/*
 * Draws a follow button in one of two states. enable shows the followed label without the icon,
 * and disable shows the follow label with the icon. Both read their label text from the session.
 */
package com.eltevio.dgc.c.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.c.view.ButtonStateView;
import com.eltevio.dgc.util.SkinUtil;
import com.eltevio.dgc.util.session.SessionManager;

import ibuger.yeseok.R;

public class FollowButtonView implements ButtonStateView {
    private ImageView icon;
    private TextView label;
    private View background;

    public FollowButtonView(ImageView icon, TextView textView, View background) {
        this.icon = icon;
        this.label = textView;
        this.background = background;
    }

    @Override
    public void enable() {
        // The enabled state uses the oc_corners_green_un_chose_bg drawable and hides the icon.
        background.setBackgroundDrawable(background.getContext().getResources().getDrawable(R.drawable.oc_corners_green_un_chose_bg));
        icon.setVisibility(View.GONE);
        label.setText(SessionManager.getInstance().getFollowedText());
    }

    @Override
    public void disable() {
        background.setBackgroundDrawable(background.getContext().getResources().getDrawable(R.drawable.oc_skin_follow_btn_selector));
        // This replaces the background set on the line above, so the drawable looked up by name
        // through SkinUtil is the one that remains.
        background.setBackgroundDrawable(SkinUtil.getDrawable("oc_skin_follow_btn_selector"));
        icon.setVisibility(View.VISIBLE);
        label.setText(SessionManager.getInstance().getFollowText());
    }
}
