package com.weather.Weather.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Calls {@link UpdateTimeable#updateLastUpdateTime()} on the main thread after a delay. Only one
 * update is pending at a time: a new request replaces the previous one.
 */
public class UpdateTimeableHandler extends Handler {
    private static final int UPDATE_TIME = 1;

    private final UpdateTimeable updateTimeable;

    public UpdateTimeableHandler(UpdateTimeable updateTimeable) {
        super(Looper.getMainLooper());
        this.updateTimeable = updateTimeable;
    }

    /**
     * Asks for {@link UpdateTimeable#updateLastUpdateTime()} in delay milliseconds.
     */
    public void updateTimeDelayed(long delay) {
        removeMessages(UPDATE_TIME);
        sendEmptyMessageDelayed(UPDATE_TIME, delay);
    }

    /**
     * Drops the pending update, if any.
     */
    public void clearTimeMessages() {
        removeMessages(UPDATE_TIME);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == UPDATE_TIME) {
            updateTimeable.updateLastUpdateTime();
        }
    }
}
