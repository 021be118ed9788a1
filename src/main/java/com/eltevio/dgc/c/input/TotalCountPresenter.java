/*
 * Shows a combined badge in which any notices count as 1, added to the unread count. With 5
 * notices and 3 unread the total is 4; with neither, 0 is shown with false. Clearing zeroes only
 * the unread count, so pending notices still show 1.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.c.view.CountView;
import com.eltevio.dgc.util.session.SessionManager;

/**
 * Handles the total count of replies
 */
public class TotalCountPresenter extends AmountSelector {
    public TotalCountPresenter(CountView view) {
        super(view);
    }

    @Override
    public void applyDefault() {
        SessionManager manager = SessionManager.getInstance();
        if (manager.getNoticeCount() > 0 || manager.getUnreadCount() > 0) {
            int total = (manager.getNoticeCount() > 0 ? 1 : 0) + manager.getUnreadCount();
            super.updateAmount(total, true);
        } else {
            this.updateAmount(0, false);
        }
    }

    @Override
    public void clearAmount() {
        SessionManager.getInstance().setUnreadCount(0);
        applyDefault();
    }
}
