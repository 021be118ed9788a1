package ibuger.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that last set itself up, for helpers that need one.
 */
public class ActivityUtil {
    /**
     * Weak, so holding it never keeps a finished activity alive.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void init(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
