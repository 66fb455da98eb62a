package com.weather.dal2.system;

import android.content.Intent;

/**
 * A device event posted on the app's bus: the broadcast intent that reported it and its cause.
 */
public final class SystemEvent {

    /** The device events the app reacts to. */
    public enum Cause {
        AIRPLANE_MODE_CHANGED,
        DEVICE_SHUTTING_DOWN,
    }

    private final Intent intent;
    private final Cause cause;

    public SystemEvent(Intent intent, Cause cause) {
        this.intent = intent;
        this.cause = cause;
    }

    public Intent getIntent() {
        return intent;
    }

    public Cause getCause() {
        return cause;
    }
}
