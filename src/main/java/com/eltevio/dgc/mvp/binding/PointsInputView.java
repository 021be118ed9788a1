/*
 * Points field whose messages show in the text view passed to MessageInputView.
 */
package com.eltevio.dgc.mvp.binding;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Whole points, from 10 to 10000.
 */
public class PointsInputView extends MessageInputView {
    public PointsInputView(EditText view, TextView messageView) {
        super(view, messageView);
    }
}
