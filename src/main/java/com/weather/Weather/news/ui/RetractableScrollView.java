package com.weather.Weather.news.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;

/**
 * A NestedScrollView whose scrolling can be told not to retract the toolbar:
 * RetractableToolbarScrollListener ignores its scrolling while retractable events are disabled.
 */
public class RetractableScrollView extends NestedScrollView {

    private boolean retractableEventsDisabled;

    public RetractableScrollView(Context context) {
        super(context);
    }

    public RetractableScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RetractableScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean areRetractableEventsDisabled() {
        return retractableEventsDisabled;
    }

    public void setRetractableEventsDisabled(boolean disabled) {
        retractableEventsDisabled = disabled;
    }
}
