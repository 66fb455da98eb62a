/*
 * A FrameLayout that logs each measure pass and the result of every touch intercept and touch
 * event at verbose level. It returns exactly what FrameLayout returns, so it can stand in for
 * FrameLayout while tracing touch flow.
 */
package com.weather.Weather.video.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.ui.MotionUtils;

public class LoggingFrameLayout extends FrameLayout {
    private static final String LOG_TAG = "LoggingFrameLayout";
    private final String idString;

    public LoggingFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoggingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view must declare an id: without one, getId() gives NO_ID and getResourceEntryName
        // throws Resources.NotFoundException.
        idString = getResources().getResourceEntryName(getId());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec.toString shows both mode and size, such as EXACTLY 1080.
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onMeasure(%s): width=%s, height=%s",
                idString, MeasureSpec.toString(widthMeasureSpec), MeasureSpec.toString(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The superclass decides first and the log only reads the result, so logging cannot change
        // dispatch.
        boolean result = super.onInterceptTouchEvent(event);
        String action = MotionUtils.actionToString(event);
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onInterceptTouchEvent(%s): event=%s, result=%s", idString, action, result);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        String action = MotionUtils.actionToString(event);
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onTouchEvent(%s): event=%s, result=%s", idString, action, result);
        return result;
    }
}
