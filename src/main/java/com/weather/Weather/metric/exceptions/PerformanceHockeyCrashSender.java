/*
 * Records one performance crash report with the given message at once, with no tick counting or
 * time window.
 */
package com.weather.Weather.metric.exceptions;

import android.content.Context;

public class PerformanceHockeyCrashSender {
	public static void send(Context ctx, String message) {
		new SendHockeyCrashWhenLimitReachedHandler(new HockeyPerformanceCrashListener(ctx), message).boom();
	}
}
