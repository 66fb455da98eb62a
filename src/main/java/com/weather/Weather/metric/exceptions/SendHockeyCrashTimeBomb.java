/*
 * Counts repeated events and records a crash report when too many arrive close together. Each tick
 * reads the remaining count and the last tick time from SharedPreferences, under keys prefixed by
 * the identifier. It decrements the count when the tick falls within the window of the previous
 * tick, and resets it otherwise. On reaching zero it triggers the handler, then saves both values
 * back. Because the state lives in preferences, instances that share an identifier and prefs share
 * one count.
 */
package com.weather.Weather.metric.exceptions;

import android.content.Context;
import android.content.SharedPreferences;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.time.TimeProvider;

import java.util.concurrent.TimeUnit;

/**
 * Fires an event when more than X ticks occur, each within the time window of the previous tick.
 *
 * Actually fires a hockey crash and allows for a custom message.
 *
 */
public class SendHockeyCrashTimeBomb {
	private static final String TAG = "SendHockeyCrashTimeBomb";
	private final TimeProvider timeProvider;
	private final BombLimitReachedHandler crashHandler;
	private final int numberOfTicksUntilSend;
	private final long timeWindowMilliseconds;
	private final String identifier;
	private final SharedPreferences prefs;

	public SendHockeyCrashTimeBomb(TimeProvider timeProvider, String timeBombIdentifier, int numberOfTicksUntilSend, int inSeconds, String message, Context ctx) {
		this(timeProvider, timeBombIdentifier, numberOfTicksUntilSend, inSeconds, new SendHockeyCrashWhenLimitReachedHandler(new HockeyPerformanceCrashListener(ctx), message), makePrefs(ctx));
	}

	/**
	 * The window is converted from seconds to milliseconds once here. The handler and prefs are
	 * injectable.
	 */
	public SendHockeyCrashTimeBomb(TimeProvider timeProvider, String timeBombIdentifier, int numberOfTicksUntilSend, int inSeconds, BombLimitReachedHandler crashHandler, SharedPreferences prefs) {
		this.numberOfTicksUntilSend = numberOfTicksUntilSend;
		this.identifier = timeBombIdentifier;
		this.timeProvider = timeProvider;
		this.timeWindowMilliseconds = TimeUnit.SECONDS.toMillis(inSeconds);
		this.crashHandler = crashHandler;
		this.prefs = prefs;
	}


	public void tick(int times) {
		checkIfTooManyInTime(times);
	}

	public void tick() {
		checkIfTooManyInTime(1);
	}

	/**
	 * Trace with 3 ticks, a 10 s window and ticks at 0, 2, 4 and 6 s: the first tick resets the
	 * count to 3, the next two bring it to 2 and 1, and the fourth reaches 0, fires boom and
	 * resets to 3. A large decrement fires only once: count 2 minus 5 gives -3, one boom, then the
	 * count goes back to 3.
	 */
	private void checkIfTooManyInTime(int decrementBy) {
		int count = getPrefs().getInt(getCountName(), numberOfTicksUntilSend);
		// With no saved tick, the fallback of -100000 makes the difference currentTime plus
		// 100000. A first tick therefore normally lands outside the window and only resets the
		// count.
		final long lastTick = getPrefs().getLong(getLastTickName(), -100000);
		long currentTime = timeProvider.currentTimeMillis();
		long diff = currentTime - lastTick;
		if (diff < timeWindowMilliseconds) {
			count = count - decrementBy;
			if (count <= 0) {
				LogUtil.d(TAG, LoggingMetaTags.TWC_LOCALYTICS, "tick %s diff=%d timeWindowMilliseconds=%d", identifier, diff, timeWindowMilliseconds);
				LogUtil.d(TAG, LoggingMetaTags.TWC_LOCALYTICS, "hockey crash limit reached %s %d", identifier, count);
				count = numberOfTicksUntilSend;
				this.crashHandler.boom();
			}
		} else {
			count = numberOfTicksUntilSend;
		}
		// The current time is saved on every tick, so the window always runs from the previous
		// tick, not from the first one.
		save(count, currentTime);
	}

	private void save(int count, long lastTick) {
		SharedPreferences.Editor editor = getPrefs().edit();
		LogUtil.d(TAG, LoggingMetaTags.TWC_LOCALYTICS, "save count type %s %d last tick %d", identifier, count, lastTick);
		editor.putInt(getCountName(), count);
		editor.putLong(getLastTickName(), lastTick);
		editor.apply();
	}

	private String getCountName() {
		return identifier + "_SAVED_COUNT";
	}

	private String getLastTickName() {
		return identifier + "_SAVED_LAST_TICK";
	}

	interface BombLimitReachedHandler {
		void boom();
	}

	private SharedPreferences getPrefs() {
		return prefs;
	}

	private static SharedPreferences makePrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("SendHockeyCrashTimeBombState", Context.MODE_PRIVATE);
	}
}
