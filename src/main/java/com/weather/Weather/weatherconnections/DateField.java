package com.weather.Weather.weatherconnections;

import com.weather.util.date.ValidDateISO8601;

import java.time.OffsetDateTime;
import java.time.format.TextStyle;
import java.util.Locale;

import javax.annotation.Nullable;

/** A date of a weather product, in the location's own time (its UTC offset), which may be missing. */
public final class DateField {
    @Nullable private final OffsetDateTime dateTime;

    DateField(@Nullable ValidDateISO8601 date) {
        OffsetDateTime parsed = null;
        if (date != null) {
            try {
                parsed = OffsetDateTime.parse(date.getIso8601());
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        dateTime = parsed;
    }

    public boolean isValid() {
        return dateTime != null;
    }

    /** The day of the month ("1".."31"), "" when the date is missing. */
    public String getDayOfMonth() {
        return dateTime == null ? "" : String.valueOf(dateTime.getDayOfMonth());
    }

    /** The weekday's name in the device's language, "" when the date is missing. */
    public String getDayOfWeek() {
        return dateTime == null ? "" : dateTime.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
    }

    /** The time in ms since the epoch, 0 when the date is missing. */
    public long getTimeInMillis() {
        return dateTime == null ? 0L : dateTime.toInstant().toEpochMilli();
    }

    @Override
    public String toString() {
        return String.valueOf(dateTime);
    }
}
