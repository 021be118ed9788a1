/*
 * Amount field that hands its message text to MessageInputView, which shows the controller's
 * messages there.
 */
package com.eltevio.dgc.mvp.binding;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Cash amount, from 10 to 10000.
 */
public class CashInputView extends MessageInputView {
    public CashInputView(EditText view, TextView messageView) {
        super(view, messageView);
    }
}
