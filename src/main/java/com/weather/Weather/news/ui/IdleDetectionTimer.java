package com.weather.Weather.news.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Tells when scrolling has gone idle: each checkForIdle (called on every scroll change) restarts
 * the wait, and once idleMillis pass without another call the idle callback runs on the main
 * thread. A NestedScrollView reports no idle scroll state of its own, so
 * RetractableToolbarScrollListener snaps the toolbar from this callback.
 */
public class IdleDetectionTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long idleMillis;
    @Nullable
    private Runnable idleCallback;
    private final Runnable onIdle = new Runnable() {
        @Override
        public void run() {
            if (idleCallback != null) {
                idleCallback.run();
            }
        }
    };

    public IdleDetectionTimer(long idleMillis) {
        this.idleMillis = idleMillis;
    }

    public void setIdleCallback(@Nullable Runnable idleCallback) {
        this.idleCallback = idleCallback;
    }

    public void checkForIdle() {
        handler.removeCallbacks(onIdle);
        handler.postDelayed(onIdle, idleMillis);
    }
}
