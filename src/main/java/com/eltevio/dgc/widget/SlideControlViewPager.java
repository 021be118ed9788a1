/*
 * With slideStop set, the pager neither intercepts nor consumes touches, so swiping is blocked
 * while page changes made from code still go through.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be stopped, leaving page changes to the code.
 */
public class SlideControlViewPager extends ViewPager {
    private boolean slideStop;

    public SlideControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideStop(boolean slideStop) {
        this.slideStop = slideStop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves the gesture with the child views instead of letting the
        // pager take it over for a swipe.
        return !slideStop && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !slideStop && super.onTouchEvent(event);
    }
}
