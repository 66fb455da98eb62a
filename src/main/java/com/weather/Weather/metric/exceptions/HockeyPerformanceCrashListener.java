package com.weather.Weather.metric.exceptions;

import android.content.Context;

import net.hockeyapp.android.CrashManagerListener;

/**
 * The crash listener of the performance reports sent as crashes: they are uploaded without asking
 * the user, as they come from the app's own checks rather than from a crash the user saw.
 */
class HockeyPerformanceCrashListener extends CrashManagerListener {
    private final Context context;

    HockeyPerformanceCrashListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldAutoUploadCrashes() {
        return true;
    }
}
