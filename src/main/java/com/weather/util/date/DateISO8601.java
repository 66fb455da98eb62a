package com.weather.util.date;

import androidx.annotation.Nullable;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * A time as the weather data gives it: an ISO 8601 string with its offset from UTC
 * (e.g. "2026-12-17T07:00:00-0500"). {@link #getDate()} is null when the text is missing or can't be
 * read.
 */
public class DateISO8601 {

    private static final DateTimeFormatter[] FORMATS = {
            DateTimeFormatter.ISO_OFFSET_DATE_TIME,
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
    };

    @Nullable
    private final String iso8601;
    @Nullable
    private final OffsetDateTime dateTime;

    /** No time. */
    public DateISO8601() {
        this(null);
    }

    public DateISO8601(@Nullable String iso8601) {
        this.iso8601 = iso8601;
        this.dateTime = parse(iso8601);
    }

    @Nullable
    static OffsetDateTime parse(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (DateTimeFormatter format : FORMATS) {
            try {
                return OffsetDateTime.parse(text, format);
            } catch (DateTimeParseException ignored) {
                // the next form
            }
        }
        return null;
    }

    /** The text as given. */
    @Nullable
    public String getIso8601() {
        return iso8601;
    }

    @Nullable
    public Date getDate() {
        return dateTime == null ? null : new Date(dateTime.toInstant().toEpochMilli());
    }

    /** The time in milliseconds since the epoch, or null. */
    @Nullable
    public Long getDateInMS() {
        return dateTime == null ? null : dateTime.toInstant().toEpochMilli();
    }

    /** The offset from UTC as written in the text ("-05:00"), or null. */
    @Nullable
    public String getUtcOffset() {
        return dateTime == null ? null : dateTime.getOffset().getId();
    }

    @Nullable
    OffsetDateTime getDateTime() {
        return dateTime;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateISO8601 && java.util.Objects.equals(iso8601, ((DateISO8601) other).iso8601);
    }

    @Override
    public int hashCode() {
        return iso8601 == null ? 0 : iso8601.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(iso8601);
    }
}
