/*
 * Wraps Android's CountDownTimer and forwards its ticks and finish to a Listener, keeping the
 * active instance for each name in a static map.
 */
package com.eltevio.dgc.util;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * A 60-second countdown ticking every second. One runs per name: starting a countdown cancels the
 * one running under the same name.
 */
public class CountdownTimer {
    /**
     * Shared by every instance; an entry is removed on finish, or on cancel of the instance it
     * maps to.
     */
    private static final Map<String, CountdownTimer> running = new HashMap<String, CountdownTimer>();
    private final String name;
    private final Listener listener;
    private CountDownTimer timer;

    public interface Listener {
        void onTick(long millis);

        void onFinish();
    }

    public CountdownTimer(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void start() {
        // Also found when this instance restarts itself: its old timer is cancelled before a new
        // one begins.
        CountdownTimer other = running.get(name);
        if (other != null) {
            other.cancel();
        }
        running.put(name, this);
        timer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                running.remove(name);
                listener.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        // Removes only its own entry, so cancelling an older instance leaves a newer one under the
        // same name.
        if (running.get(name) == this) {
            running.remove(name);
        }
    }
}
