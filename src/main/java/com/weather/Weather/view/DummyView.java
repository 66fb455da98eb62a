package com.weather.Weather.view;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * An empty view laid over the main layout while the hourly forecast panel is open. It draws
 * nothing; its gesture detector, which the panel's lists also feed their touches to, takes a
 * horizontal fling to the right as closing the panel (the activity's back action).
 */
public class DummyView extends View {
    private static final int MIN_FLING_DISTANCE_DP = 50;

    private final GestureDetector gestureDetector;

    public DummyView(final Activity activity) {
        super(activity);
        final float minDistance = MIN_FLING_DISTANCE_DP * activity.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (dx > minDistance && Math.abs(velocityX) > Math.abs(velocityY)) {
                    activity.onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes every touch that reaches it, so that the whole gesture gets to the detector.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
