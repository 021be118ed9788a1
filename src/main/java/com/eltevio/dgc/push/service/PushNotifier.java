package com.eltevio.dgc.push.service;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notifications in the status bar.
 */
public class PushNotifier {
    /**
     * Cancelling an id that has no shown notification does nothing.
     */
    public static void clearNotification(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
