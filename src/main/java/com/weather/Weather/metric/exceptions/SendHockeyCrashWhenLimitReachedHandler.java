/*
 * Turns a reached limit into a recorded crash. boom logs the message and hands a new
 * PerformanceException, the current thread and the crash listener to HockeyApp's
 * ExceptionHandler.saveException instead of throwing, so the calling code keeps running.
 */
package com.weather.Weather.metric.exceptions;

import com.google.common.base.Preconditions;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import net.hockeyapp.android.ExceptionHandler;

class SendHockeyCrashWhenLimitReachedHandler implements SendHockeyCrashTimeBomb.BombLimitReachedHandler{
	private final String message;
	private final HockeyPerformanceCrashListener crashListener;

	SendHockeyCrashWhenLimitReachedHandler(HockeyPerformanceCrashListener crashListener, String message) {
		Preconditions.checkNotNull(crashListener);
		Preconditions.checkNotNull(message);
		this.crashListener = crashListener;
		this.message = message;
	}

	@Override
	public void boom() {
		final String TAG = this.getClass().getSimpleName();
		LogUtil.d(TAG, LoggingMetaTags.TWC_LOCALYTICS, "performance hockey exception %s", message);
		ExceptionHandler.saveException(new PerformanceException(message), Thread.currentThread(), crashListener);
	}
}
