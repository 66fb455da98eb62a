package com.weather.Weather.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping between pages can be switched off (while the hourly forecast panel or
 * a landscape video is shown). Pages can still be changed in code.
 */
public class SwipingDisabledViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public SwipingDisabledViewPager(Context context) {
        super(context);
    }

    public SwipingDisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
