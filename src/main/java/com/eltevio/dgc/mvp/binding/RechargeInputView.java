package com.eltevio.dgc.mvp.binding;

import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.util.format.NumberFormatUtil;
import com.eltevio.dgc.util.session.SessionManager;

import ibuger.yeseok.R;

/**
 * Cash to recharge, from 10 to 10000, worth whole points and at least the missing difference.
 */
public class RechargeInputView extends MessageInputView {
    public RechargeInputView(EditText view, TextView messageView) {
        super(view, messageView);
    }

    /**
     * Shows the points still missing as the field's hint.
     */
    public void setDifference(Double difference) {
        // Rounded half up to whole points, so 12.5 becomes "13" followed by the currency unit.
        // difference must not be null.
        String points = NumberFormatUtil.format(0, String.valueOf(difference), SessionManager.getInstance().getCurrencyUnit());
        // Shown only as a hint, so it disappears once an amount is typed.
        editText.setHint(editText.getContext().getString(R.string.oc_recharge_difference_hint, points));
    }
}
