/*
 * Small cash field whose messages show in the text view passed to MessageInputView.
 */
package com.eltevio.dgc.mvp.binding;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Cash amount, from 1 to 10000.
 */
public class SmallCashInputView extends MessageInputView {
    public SmallCashInputView(EditText view, TextView messageView) {
        super(view, messageView);
    }
}
