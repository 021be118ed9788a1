package com.eltevio.dgc.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; kept by BaseFragmentActivity.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    /**
     * Not synchronized: push, remove and read only on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        // There is no duplicate check, so an activity pushed twice needs two removes.
        activities.add(activity);
    }

    public void remove(Activity activity) {
        // Removes the first equal entry. An activity not in the list is ignored.
        activities.remove(activity);
    }

    /**
     * The activity opened last, or null when none is open.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
