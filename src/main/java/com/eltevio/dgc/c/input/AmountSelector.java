/*
 * Base for amount pickers that show an amount in a CountView; subclasses define the default amount
 * and how clearing works.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.entity.event.DynamicInfoEvent;
import com.eltevio.dgc.c.view.CountView;

import org.greenrobot.eventbus.EventBus;

public abstract class AmountSelector {
    private CountView countView;

    public AmountSelector(CountView view) {
        this.countView = view;
    }


    public void refreshDynamicInfo() {
        // The count is hidden before the DynamicInfoEvent is posted, so it stays hidden until
        // updateAmount shows it again.
        countView.setVisible(false);
        EventBus.getDefault().post(new DynamicInfoEvent());
    }

    public void updateAmount(int amount, boolean setVisible) {
        // With no view the update does nothing.
        if (countView != null) {
            countView.setVisible(setVisible);
            countView.setCount(amount);
        }
    }

    public abstract void applyDefault();

    public abstract void clearAmount();
}
