/*
 * Shows a count in a badge TextView and hides the badge with GONE rather than INVISIBLE.
 */
package com.eltevio.dgc.c.binding;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.c.view.CountView;

public class BadgeCountView implements CountView {
    private TextView textView;

    public BadgeCountView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void setVisible(boolean value) {
        textView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCount(int count) {
        // Any count of three or more characters, such as 100, shows 99+; the length includes a
        // minus sign, so -10 also shows 99+.
        if (String.valueOf(count).length() >= 3) {
            textView.setText("99+");
        } else {
            textView.setText(count + "");
        }
    }
}
