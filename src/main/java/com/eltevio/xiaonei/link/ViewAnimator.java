package com.eltevio.xiaonei.link;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Small animations that draw the user's eye to a view.
 */
public class ViewAnimator {
    private static final ViewAnimator instance = new ViewAnimator();

    public static ViewAnimator getInstance() {
        return instance;
    }

    /**
     * Shakes the view sideways, e.g. an input that is not filled in right.
     */
    public void shake(View view) {
        // Moves up to 10 dp right, e.g. 20 px at density 2.
        TranslateAnimation animation = new TranslateAnimation(0, 10 * view.getResources().getDisplayMetrics().density, 0, 0);
        // Four back-and-forth cycles in 500 ms, ending where it started.
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
