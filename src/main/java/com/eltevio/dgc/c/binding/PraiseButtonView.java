package com.eltevio.dgc.c.binding;

import android.widget.TextView;

import com.eltevio.dgc.c.view.StatusView;

/**
 * A post's praise button: its text is the praise count, selected while the user praises the post.
 */
public class PraiseButtonView implements StatusView {
    private TextView button;

    public PraiseButtonView(TextView button) {
        this.button = button;
    }

    /**
     * Tips replace the button text, which shows the praise count.
     */
    @Override
    public void showTip(String msg) {
        button.setText(msg);
    }

    /**
     * Loading is shown as the selected state.
     */
    @Override
    public void setLoading(boolean value) {
        button.setSelected(value);
    }
}
