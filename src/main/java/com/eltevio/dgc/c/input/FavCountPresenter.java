/*
 * Shows the favorite count kept in SessionManager: a positive count goes to updateAmount with
 * true, and zero or less shows 0 with false. Clearing zeroes the stored count and reapplies, which
 * lands in the zero branch.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.c.view.CountView;
import com.eltevio.dgc.util.session.SessionManager;

/**
 * Handles the count of favorite
 */
public class FavCountPresenter extends AmountSelector {

    public FavCountPresenter(CountView view) {
        super(view);
    }

    @Override
    public void applyDefault() {
        if (SessionManager.getInstance().getFavCount() > 0) {
            super.updateAmount(SessionManager.getInstance().getFavCount(), true);
        } else {
            this.updateAmount(0, false);
        }
    }

    @Override
    public void clearAmount() {
        SessionManager.getInstance().setFavCount(0);
        applyDefault();
    }
}
