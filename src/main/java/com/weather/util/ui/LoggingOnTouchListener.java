package com.weather.util.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class LoggingOnTouchListener implements View.OnTouchListener {
    private final String tag;
    private final boolean logHistory;

    public LoggingOnTouchListener(final String tag) {
    	this(tag, false);
    }

    public LoggingOnTouchListener(final String tag, final boolean logHistory) {
    	// The suffix keeps these messages apart from the caller's other output under the same tag.
    	this.tag = tag + ".LoggingOnTouchListener";
    	this.logHistory = logHistory;
    }

    @Override
	public boolean onTouch(final View v, final MotionEvent event) {
        // The check skips formatting and sample logging when debug output is off.
        if (LogUtil.isLoggable(LoggingMetaTags.TWC_UI, Log.DEBUG)) {
        	LogUtil.d(tag, LoggingMetaTags.TWC_UI, "action=%s, v=%s", MotionUtils.actionToString(event), v);
        	MotionUtils.logSamples(event, tag, logHistory, null);
        }
		// This runs once per gesture, on release, only for views that do not handle clicks themselves.
		if (event.getActionMasked() == MotionEvent.ACTION_UP && !v.isClickable()) {
			v.performClick();
		}

		//return true if the listener has consumed the event, false otherwise 
		return false;
	}
}
