/*
 * Implements CountView for a TextView that only toggles between visible and gone; setCount ignores
 * its argument, so the text never changes here.
 */
package com.eltevio.dgc.c.binding;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.c.view.CountView;

public class VisibilityTextView implements CountView {
    private TextView textView;

    public VisibilityTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void setCount(int count) {

    }

    @Override
    public void setVisible(boolean value) {
        textView.setVisibility(value ? View.VISIBLE : View.GONE);
    }
}
