/*
 * Counts ticks per identifier in SharedPreferences and calls the limit-reached handler once enough
 * ticks arrive close together. Each tick reads the remaining count and the last tick time. It
 * decrements the count if the tick falls within the window of the previous tick, otherwise
 * restarts from the full budget, and then saves both values. When the count reaches zero or below,
 * the handler fires and the count is reset. Keys are built from the identifier, so bombs with
 * different identifiers sharing one preferences file keep separate counters.
 */
package com.weather.Weather.metric.exceptions;

import android.content.Context;
import android.content.SharedPreferences;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.time.TimeProvider;

import java.util.concurrent.TimeUnit;

/**
 * A time bomb that can explode when too many events occur in a particular piece of time.  When the bomb goes off, the
 * limit reached handler is notified.
 */
public class SendToHockeyTimeBomb {

    private static final String LOG_TAG = "SendToHockeyTimeBomb";

    private final int numberOfTicksUntilSend;
    private final long timeWindowMilliseconds;
    private final String identifier;
    private final TimeProvider timeProvider;
    private final SharedPreferences prefs;
    private final BombLimitReachedHandler limitReachedHandler;

    public SendToHockeyTimeBomb(TimeProvider currentTimeProvider,
                                String identifier,
                                int numberOfTicksUntilSend,
                                int inSeconds,
                                String message,
                                Context context) {
        // Uses the shared private preferences file and a handler that sends the message as a
        // HockeyApp event.
        this(currentTimeProvider, identifier, numberOfTicksUntilSend, inSeconds, new SendHockeyEventWhenLimitReachedHandler(message), makePrefs(context));
    }

    public SendToHockeyTimeBomb(TimeProvider currentTimeProvider,
                                String identifier,
                                int numberOfTicksUntilSend,
                                int inSeconds,
                                BombLimitReachedHandler limitReachedHandler,
                                SharedPreferences prefs) {
        this.numberOfTicksUntilSend = numberOfTicksUntilSend;
        this.identifier = identifier;
        this.timeProvider = currentTimeProvider;
        this.timeWindowMilliseconds = TimeUnit.SECONDS.toMillis(inSeconds);
        this.limitReachedHandler = limitReachedHandler;
        this.prefs = prefs;
    }

    public void tick() {
        checkIfTooManyInTime(1);
    }

    private void checkIfTooManyInTime(int decrementBy) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_LOCALYTICS, "checkIfTooManyInTime");
        // With nothing saved yet, the count starts from the full budget.
        int count = getPrefs().getInt(getCountName(), numberOfTicksUntilSend);
        long lastTick = getPrefs().getLong(getLastTickName(), -100000);  // default used when no tick has been saved yet
        long currentTime = timeProvider.currentTimeMillis();
        long diff = currentTime - lastTick;
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_LOCALYTICS, "tick %s diff=%d timeWindowMilliseconds=%d", identifier, diff, timeWindowMilliseconds);
        // The window is measured from the previous tick, not the first one. With 3 ticks in 60
        // seconds, ticks at 0s, 50s and 100s are each within 60s of the one before, so the count
        // goes 2, 1, 0 and the handler fires.
        if (diff < timeWindowMilliseconds) {
            count -= decrementBy;
            evaluate(count, currentTime);
        } else {
            // A gap of the full window or more restarts the budget, and this tick counts as the
            // first of the new run.
            count = numberOfTicksUntilSend - decrementBy;
            evaluate(count, currentTime);
        }
    }

    private void evaluate(int count, long currentTime) {
        if (count <= 0) {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_LOCALYTICS, "hockey limit reached %s %d", identifier, count);
            // Reset so the next burst needs the full number of ticks again; the reset count and
            // current time are saved after the handler returns.
            count = numberOfTicksUntilSend;
            limitReachedHandler.boom();
        } else {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_LOCALYTICS, "hockey limit not reached %s %d <= %d", identifier, count, numberOfTicksUntilSend);
        }
        save(count, currentTime);
    }

    private void save(int count, long lastTick) {
        SharedPreferences.Editor editor = getPrefs().edit();
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_LOCALYTICS, "save count type %s %d last tick %d", identifier, count, lastTick);
        editor.putInt(getCountName(), count);
        editor.putLong(getLastTickName(), lastTick);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    private String getCountName() {
        return identifier + "_SAVED_COUNT";
    }
    private String getLastTickName() {
        return identifier + "_SAVED_LAST_TICK";
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Callback run when the tick budget is used up within the window.
     */
    interface BombLimitReachedHandler {
        void boom();
    }


    private static SharedPreferences makePrefs(Context context) {
        // Every bomb built from a Context shares this one private preferences file, separated only
        // by identifier-based keys.
        return context.getApplicationContext().getSharedPreferences("SendToHockeyTimeBombState", Context.MODE_PRIVATE);
    }

}
