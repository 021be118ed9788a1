/*
 * Takes its default amount from the session: a positive amount is shown, and zero or less hides
 * the count and sets it to 0. Clearing writes 0 to the session and then reapplies, so it always
 * hides the count.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.c.view.CountView;
import com.eltevio.dgc.util.session.SessionManager;

public class DefaultAmountSelector extends AmountSelector {
    public DefaultAmountSelector(CountView view) {
        super(view);
    }

    @Override
    public void applyDefault() {
        if (SessionManager.getInstance().getDefaultAmount() > 0) {
            super.updateAmount(SessionManager.getInstance().getDefaultAmount(), true);
        } else {
            updateAmount(0, false);
        }
    }

    @Override
    public void clearAmount() {
        SessionManager.getInstance().setDefaultAmount(0);
        applyDefault();
    }
}
