/*
 * Base for amount input fields that can be highlighted; subclasses supply the message display and
 * clearing that MessageView requires.
 */
package com.eltevio.dgc.c.binding;

import android.widget.EditText;

import com.eltevio.dgc.c.view.MessageView;

import ibuger.yeseok.R;

public abstract class ColoredEditTextView implements MessageView {
    protected EditText editText;
    /**
     * Every slot starts at 1, and getValue returns them by index.
     */
    protected int[] values = {1, 1, 1, 1, 1};

    public ColoredEditTextView(EditText view) {
        this.editText = view;
    }

    public Object getValue(int i) {
        // An index at or past the array length gives null instead of throwing.
        if (i < values.length) {
            return values[i];
        }
        return null;
    }

    public void setHighlighted(boolean selected) {
        // Selected shows a blue background with white text; otherwise the field gets a white
        // background with the normal text colour.
        if (selected) {
            editText.setBackgroundResource(R.drawable.arrival_corners_blue_drawable);
            editText.setTextColor(editText.getResources().getColor(R.color.white));
        } else {
            editText.setBackgroundResource(R.drawable.arrival_corners_white_drawable);
            editText.setTextColor(editText.getResources().getColor(R.color.arrival_text_color));
        }
    }
}
