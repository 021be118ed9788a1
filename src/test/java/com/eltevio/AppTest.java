package com.eltevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.pindao.PindaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A fresh server for each test, started in startBackend and stopped in stopBackend.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // the channel holder keeps the first context it is given: each test's app gets its own
        Field pindao = PindaoManager.class.getDeclaredField("instance");
        pindao.setAccessible(true);
        // Must run before the app touches the holder, so this comes before anything else in the
        // test.
        pindao.set(null, null);
        backend = new BackendServer().start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Writes session values, given as key, value pairs, as the sign-in would.
     */
    protected static void session(Object... pairs) {
        SharedPreferences.Editor editor = MainApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE).edit();
        // Pairs must come in even numbers with String keys. Values that are not Integer, Boolean
        // or Float must be Strings, or the cast throws.
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Integer) {
                editor.putInt((String) pairs[i], (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean((String) pairs[i], (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat((String) pairs[i], (Float) value);
            } else {
                editor.putString((String) pairs[i], (String) value);
            }
        }
        // commit, not apply, so the values can be read as soon as this returns.
        editor.commit();
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            // Checked before each idle, so a condition still false after 5 s fails the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle, so work posted by the step that met the condition also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
