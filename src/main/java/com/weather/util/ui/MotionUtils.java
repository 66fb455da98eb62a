package com.weather.util.ui;

import android.view.MotionEvent;

/**
 * Touch event helpers for the touch logging of the older views.
 */
public final class MotionUtils {
    private MotionUtils() {
    }

    /**
     * The event's masked action by its MotionEvent name, e.g. "ACTION_DOWN".
     */
    public static String actionToString(MotionEvent event) {
        return MotionEvent.actionToString(event.getActionMasked());
    }
}
