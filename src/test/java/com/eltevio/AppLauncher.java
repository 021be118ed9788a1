/*
 * Builds a chosen activity under Robolectric after loading session values and string extras from
 * system properties, waits about 1.5 seconds through idleUntil, then prints the non-empty text of
 * every visible TextView on its window. With a stay time it keeps calling idleUntil in 50 ms steps
 * for that long and prints the screen once more.
 */
package com.eltevio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.MainApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric against the backend stand-in and prints what the screen shows.
 * Run by the README's start command; not part of the test suite.
 * -Dactivity=class name (default: the manifest's launcher), -Dextras=key=value,... (string
 * extras), -Dsession=key=value,... (session values; #12 is a number, true/false a flag),
 * -Dstay=seconds (keeps the stand-in answering, then prints the screen again).
 */
public class AppLauncher extends AppTest {

    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in: http://127.0.0.1:" + backend.getPort() + " (the app reaches it as its HTTP proxy)");
        for (String pair : System.getProperty("session", "").split(",")) {
            if (pair.contains("=")) {
                // Splits at the first "=", so a value may itself hold "=", e.g. "a=b=c" gives key
                // a and value b=c; a comma always ends the pair.
                String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                // "#12" becomes the Integer 12, the exact texts true and false become Booleans,
                // and any other value stays a String; a "#" not followed by a number makes
                // Integer.valueOf throw.
                session(key, value.startsWith("#") ? (Object) Integer.valueOf(value.substring(1))
                        : value.equals("true") || value.equals("false") ? (Object) Boolean.valueOf(value) : value);
            }
        }
        String name = System.getProperty("activity", "");
        // An empty activity property falls back to the package's launch intent; otherwise the
        // given class name is used as it stands.
        Intent intent = name.isEmpty() ? MainApplication.getContext().getPackageManager().getLaunchIntentForPackage(MainApplication.getContext().getPackageName())
                : new Intent().setClassName(MainApplication.getContext(), name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // The class comes from the intent's component and must be an Activity on the test
        // classpath; setup() takes it through create, start and resume before it is printed.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        long settle = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > settle);
        print(activity);
        int seconds = Integer.parseInt(System.getProperty("stay", "0"));
        long stay = System.currentTimeMillis() + 1000L * seconds;
        if (seconds > 0) {
            System.out.println("staying for -Dstay seconds");
            while (System.currentTimeMillis() < stay) {
                idleUntil(() -> true);
                Thread.sleep(50);
            }
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
