package com.weather.Weather.view;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Shows a busy indicator in the middle of a screen's layout for a given time (the main screen's
 * refresh).
 */
public final class ActivityIndicatorHelper {

    private ActivityIndicatorHelper() {
    }

    /**
     * Adds a spinning indicator at the centre of {@code baseLayout} and removes it after
     * {@code durationMillis}.
     */
    public static void displayActivityIndicator(Activity activity, final RelativeLayout baseLayout, long durationMillis) {
        if (baseLayout == null) {
            return;
        }
        final ProgressBar indicator = new ProgressBar(activity);
        indicator.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        baseLayout.addView(indicator, params);
        baseLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                indicator.setVisibility(View.GONE);
                baseLayout.removeView(indicator);
            }
        }, durationMillis);
    }
}
