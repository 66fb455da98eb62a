package com.weather.Weather.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.weather.Weather.R;

/**
 * The "Updated ... ago" label of the gen-2 pages: its text for a refresh time, and when that text
 * next changes (the label counts minutes in the first hour, then hours, then days).
 */
public final class LastUpdatedUtil {

    private LastUpdatedUtil() {
    }

    /** "Updated 5 minutes ago" for {@code lastUpdated} (ms since the epoch); "" when it is not known (0). */
    public static String calculateLastUpdatedString(Context context, long lastUpdated) {
        if (lastUpdated <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        CharSequence ago = DateUtils.getRelativeTimeSpanString(Math.min(lastUpdated, now), now, DateUtils.MINUTE_IN_MILLIS);
        return context.getString(R.string.last_updated, ago);
    }

    /**
     * The ms until the label of {@code lastUpdated} changes: to the next whole minute since then in
     * the first hour, the next whole hour in the first day, then the next whole day; 0 when the time
     * is not known (no update to schedule).
     */
    public static long calculateDelayBeforeNextUpdate(long lastUpdated) {
        if (lastUpdated <= 0) {
            return 0L;
        }
        long elapsed = Math.max(0L, System.currentTimeMillis() - lastUpdated);
        long step = elapsed < DateUtils.HOUR_IN_MILLIS ? DateUtils.MINUTE_IN_MILLIS
                : elapsed < DateUtils.DAY_IN_MILLIS ? DateUtils.HOUR_IN_MILLIS : DateUtils.DAY_IN_MILLIS;
        return step - elapsed % step;
    }
}
