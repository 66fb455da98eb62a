package com.weather.util.date;

import androidx.annotation.Nullable;

import java.time.OffsetDateTime;
import java.util.Date;

/**
 * A {@link DateISO8601} whose text could be read, so its date is never null. Made by
 * {@link #create(String)}, which gives null for text that is no ISO 8601 time.
 */
public class ValidDateISO8601 extends DateISO8601 {

    private final OffsetDateTime validDateTime;

    private ValidDateISO8601(String iso8601, OffsetDateTime dateTime) {
        super(iso8601);
        this.validDateTime = dateTime;
    }

    /** The time of {@code iso8601}, or null when it is missing or no ISO 8601 time. */
    @Nullable
    public static ValidDateISO8601 create(@Nullable String iso8601) {
        OffsetDateTime dateTime = parse(iso8601);
        return dateTime == null ? null : new ValidDateISO8601(iso8601, dateTime);
    }

    @Override
    public String getIso8601() {
        return super.getIso8601();
    }

    @Override
    public Date getDate() {
        return new Date(validDateTime.toInstant().toEpochMilli());
    }

    @Override
    public Long getDateInMS() {
        return validDateTime.toInstant().toEpochMilli();
    }

    @Override
    public String getUtcOffset() {
        return validDateTime.getOffset().getId();
    }

    /** The local date and time parts of this time. */
    public DateInfo getDateInfo() {
        return new DateInfo(validDateTime.getHour());
    }

    /** Parts of the local time. */
    public static final class DateInfo {
        private final int hour24Format;

        DateInfo(int hour24Format) {
            this.hour24Format = hour24Format;
        }

        /** The hour of the day, 0-23. */
        public int getHour24Format() {
            return hour24Format;
        }
    }
}
