/*
 * Shows the reply count from SessionManager: a positive count goes to updateAmount with true, and
 * zero or less shows 0 with false. clearAmount zeroes the stored count and reapplies, so the view
 * ends in the zero state.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.c.view.CountView;
import com.eltevio.dgc.util.session.SessionManager;

/**
 * Handles the number of replies
 */
public class ReplyCountPresenter extends AmountSelector {
    public ReplyCountPresenter(CountView view) {
        super(view);
    }

    @Override
    public void applyDefault() {
        if (SessionManager.getInstance().getReplyCount() > 0) {
            super.updateAmount(SessionManager.getInstance().getReplyCount(), true);
        } else {
            this.updateAmount(0, false);
        }
    }

    @Override
    public void clearAmount() {
        SessionManager.getInstance().setReplyCount(0);
        applyDefault();
    }
}
