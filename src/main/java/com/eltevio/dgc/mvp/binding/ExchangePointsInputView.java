package com.eltevio.dgc.mvp.binding;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Whole points to exchange, up to 10000 times the exchange rate.
 */
public class ExchangePointsInputView extends MessageInputView {
    /**
     * messageView shows the verdict on the points against this limit.
     */
    public ExchangePointsInputView(EditText view, TextView messageView) {
        super(view, messageView);
    }
}
