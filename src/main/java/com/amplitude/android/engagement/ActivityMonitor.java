package com.amplitude.android.engagement;

import android.app.Activity;

/**
 * Tracks the current activity and tells subscribers when it changes.
 */
public interface ActivityMonitor {
    Activity getActivity();

    void subscribe(ActivityMonitorListener listener);

    void unsubscribe(ActivityMonitorListener listener);
}
