package com.amplitude.android.engagement;

import android.app.Activity;

/**
 * Told when another activity becomes the current one.
 */
public interface ActivityMonitorListener {
    void onActivityChanged(Activity activity);
}
