package com.weather.util.date;

import android.content.Context;

import androidx.annotation.Nullable;

import com.weather.baselib.util.date.TwcDateFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Day comparisons and the time texts of the older screens. Times follow the user's 12/24-hour
 * setting; UTC offsets are read as {@link TwcDateFormatter#timeZoneOf(String)} reads them.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** Whether both dates fall on the same day in the device's time zone; false when either is null. */
    public static boolean isSameDay(@Nullable Date first, @Nullable Date second) {
        if (first == null || second == null) {
            return false;
        }
        return isSameDay(TimeZone.getDefault(), first.getTime(), second.getTime());
    }

    /** Whether both times fall on the same day in {@code timeZone}. */
    public static boolean isSameDay(TimeZone timeZone, long firstMillis, long secondMillis) {
        Calendar first = Calendar.getInstance(timeZone);
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance(timeZone);
        second.setTimeInMillis(secondMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** The short day name ("Thu") in the device's time zone. */
    public static String getAbvDay(@Nullable Date date) {
        return TwcDateFormatter.format(date, TimeZone.getDefault(), "EEE");
    }

    private static boolean is24Hour(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /** The hour: "5 PM", or "17:00" with the 24-hour setting. */
    public static String getFormattedHour(@Nullable Date date, @Nullable String gmtOffset, Context context) {
        return TwcDateFormatter.format(date, gmtOffset, is24Hour(context) ? "HH:mm" : "h a");
    }

    /** The time: "5:05 PM", or "17:05" with the 24-hour setting. */
    public static String getUserFormattedTime(@Nullable Date date, @Nullable String gmtOffset, Context context) {
        return TwcDateFormatter.format(date, gmtOffset, is24Hour(context) ? "HH:mm" : "h:mm a");
    }

    /** The short day and hour: "Thu 5 PM", or "Thu 17:00" with the 24-hour setting. */
    public static String getFormattedWeekdayHour(@Nullable Date date, TimeZone timeZone, Context context) {
        return TwcDateFormatter.format(date, timeZone, is24Hour(context) ? "EEE HH:mm" : "EEE h a");
    }

    /** The month and day: "Dec 17". */
    public static String getMonthDayFormattedTime(@Nullable Date date, @Nullable String gmtOffset) {
        return TwcDateFormatter.format(date, gmtOffset, "MMM d");
    }
}
