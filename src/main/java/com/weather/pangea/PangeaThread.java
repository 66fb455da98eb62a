/*
 * Background HandlerThread that hands out a Handler for its own Looper. startAndWait blocks until
 * that Handler exists, so getHandler is non-null afterwards. quitSafelyAndWait posts the quit, so
 * work already queued on the thread runs first, and blocks until it runs; it needs startAndWait to
 * have run first.
 */
package com.weather.pangea;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;

/**
 * Thread that Pangea uses internally. Not part of the Pangea API.
 */
class PangeaThread extends HandlerThread {
    private Handler handler;
    private final CountDownLatch initializedLatch = new CountDownLatch(1);

    PangeaThread() {
        super("Pangea");
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // Runs on the new thread, so the Handler is bound to this thread's Looper.
        handler = new Handler();
        initializedLatch.countDown();
    }

    void startAndWait() {
        start();
        try {
            initializedLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void quitSafelyAndWait() {
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                quit();
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public Handler getHandler() {
        return handler;
    }
}
