/*
 * Shows the praise count from SessionManager: positive values go to updateAmount with true, and
 * anything else shows 0 with false. Clearing zeroes the stored count and then calls
 * refreshDynamicInfo rather than applyDefault.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.c.view.CountView;
import com.eltevio.dgc.util.session.SessionManager;

/**
 *
 * Handles the count of praises
 *
 */
public class PraiseCountPresenter extends AmountSelector {
    public PraiseCountPresenter(CountView view) {
        super(view);
    }

    @Override
    public void applyDefault() {
        SessionManager manager = SessionManager.getInstance();
        if (manager.getPraiseCount() > 0) {
            super.updateAmount(manager.getPraiseCount(), true);
        } else {
            this.updateAmount(0, false);
        }
    }

    @Override
    public void clearAmount() {
        SessionManager.getInstance().setPraiseCount(0);
        refreshDynamicInfo();
    }
}
