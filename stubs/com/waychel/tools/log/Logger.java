/*
 * Stand-in for the waychel tools library's logger (the library is not published): writes to
 * android.util.Log under one tag.
 */
package com.waychel.tools.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "waychel";

    public static void log(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, "" + msg, e);
    }
}
