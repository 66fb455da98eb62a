/*
 * A RecyclerView that logs each measure pass and the result of every touch intercept and touch
 * event at verbose level. It returns exactly what RecyclerView decides, so it can trace how
 * touches pass between a list and the draggable layout.
 */
package com.weather.Weather.video.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.ui.MotionUtils;

public class LoggingRecyclerView extends RecyclerView {
    private static final String LOG_TAG = "LoggingRecyclerView";
    private final String idString;

    public LoggingRecyclerView(Context context, AttributeSet attrs) {
        // Both constructors call super directly and fill the final idString themselves. Either way
        // the view needs an id, or getResourceEntryName throws Resources.NotFoundException.
        super(context, attrs);
        idString = getResources().getResourceEntryName(getId());
    }

    public LoggingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        idString = getResources().getResourceEntryName(getId());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onMeasure(%s): width=%s, height=%s",
                idString, MeasureSpec.toString(widthMeasureSpec), MeasureSpec.toString(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The result is captured before logging, so the logged value is exactly what is returned.
        boolean result = super.onInterceptTouchEvent(event);
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onInterceptTouchEvent(%s): event=%s, result=%s", idString, MotionUtils.actionToString(event), result);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP, "onTouchEvent(%s): event=%s, result=%s", idString, MotionUtils.actionToString(event), result);
        return result;
    }
}
