package com.eltevio.dgc;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {
    /**
     * Messages received since the message screens were last opened.
     */
    public static int messageCount = 0;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once here; until onCreate runs, getContext returns null.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
