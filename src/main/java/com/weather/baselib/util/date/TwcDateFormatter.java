package com.weather.baselib.util.date;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the times of the weather data. Most methods take the date and the UTC offset of the
 * place it belongs to ("-05:00", "-0500", "-5" or "+5.5" hours as the data gives it); a null or
 * unreadable offset formats in the device's time zone. A null date formats to "".
 */
public final class TwcDateFormatter {

    /** Short day, month and day of the month: "Thu, Dec 17". */
    public static final String EEEMMMd = "EEE, MMM d";
    /** Short day and 12-hour time: "Thu 7:05 AM". */
    public static final String ehmma = "EEE h:mm a";
    /** ISO 8601 with the offset: "2026-12-17T07:05:00-05:00". */
    public static final String yyyyMMddTHHmmssZZZZZ = "yyyy-MM-dd'T'HH:mm:ssXXX";

    public static final SimpleDateFormat simpleMMddYYYY = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    public static final SimpleDateFormat simpleEEEMMMd = new SimpleDateFormat(EEEMMMd, Locale.getDefault());
    public static final SimpleDateFormat simpleHHMMZ = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat simpleHHMMAZ = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static final SimpleDateFormat simpleMMMMddYYYY = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);

    private TwcDateFormatter() {
    }

    /** The time zone of a UTC offset as the data gives it; the device's zone for null or unreadable text. */
    public static TimeZone timeZoneOf(@Nullable String utcOffset) {
        if (utcOffset == null || utcOffset.trim().isEmpty()) {
            return TimeZone.getDefault();
        }
        String text = utcOffset.trim();
        if (text.startsWith("GMT") || text.startsWith("UTC")) {
            text = text.substring(3);
        }
        if (!text.startsWith("+") && !text.startsWith("-")) {
            text = "+" + text;
        }
        try {
            if (text.contains(".")) {
                // hours with a fraction, e.g. "+5.5"
                int seconds = (int) Math.round(Double.parseDouble(text) * 3600);
                return TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(seconds));
            }
            return TimeZone.getTimeZone(ZoneOffset.of(text));
        } catch (RuntimeException e) {
            return TimeZone.getDefault();
        }
    }

    public static String format(@Nullable Date date, @Nullable String utcOffset, String pattern) {
        return format(date, timeZoneOf(utcOffset), pattern);
    }

    public static String format(@Nullable Date date, TimeZone timeZone, String pattern) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /** {@code date} formatted by {@code format} (used as given, in its own time zone). */
    public static String format(@Nullable Date date, DateFormat format) {
        if (date == null) {
            return "";
        }
        synchronized (format) {
            return format.format(date);
        }
    }

    private static String format(Calendar calendar, String pattern) {
        return format(calendar.getTime(), calendar.getTimeZone(), pattern);
    }

    /** Machine-readable text with ASCII digits whatever the device locale. */
    private static String formatUs(@Nullable Date date, TimeZone timeZone, String pattern) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /** Short day name: "Thu". */
    public static String formatEEE(@Nullable Date date, @Nullable String utcOffset) {
        return format(date, utcOffset, "EEE");
    }

    /** Full day name: "Thursday". */
    public static String formatEEEE(@Nullable Date date, @Nullable String utcOffset) {
        return format(date, utcOffset, "EEEE");
    }

    public static String formatEEEE(@Nullable Date date) {
        return format(date, TimeZone.getDefault(), "EEEE");
    }

    public static String formatEEEE(Calendar calendar) {
        return format(calendar, "EEEE");
    }

    /** Short day name and day of the month: "Thu 17". */
    public static String formatEEEdd(@Nullable Date date, @Nullable String utcOffset) {
        return format(date, utcOffset, "EEE dd");
    }

    /** 24-hour hour and minutes: "7:00", "17:00". */
    public static String formatH(@Nullable Date date, @Nullable String utcOffset) {
        return format(date, utcOffset, "H:mm");
    }

    /** 12-hour hour: "7 AM". */
    public static String formath(@Nullable Date date, @Nullable String utcOffset) {
        return format(date, utcOffset, "h a");
    }

    /** 24-hour time with two-digit hours: "07:05". */
    public static String formatHmm(@Nullable Date date, @Nullable String utcOffset) {
        return format(date, utcOffset, "HH:mm");
    }

    public static String formatHmm(Calendar calendar) {
        return format(calendar, "HH:mm");
    }

    /** 12-hour time: "7:05 AM". */
    public static String formathmma(@Nullable Date date, TimeZone timeZone) {
        return format(date, timeZone, "h:mm a");
    }

    /** The time in the device locale's short form ("7:05 AM" or "07:05"). */
    public static String formathmmaLocalized(@Nullable Date date, @Nullable String utcOffset) {
        if (date == null) {
            return "";
        }
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        format.setTimeZone(timeZoneOf(utcOffset));
        return format.format(date);
    }

    public static String formathmmaLocalized(Calendar calendar) {
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** Short month and day: "Dec 17". */
    public static String formatMMMd(long timeMillis, @Nullable String utcOffset) {
        return format(new Date(timeMillis), utcOffset, "MMM d");
    }

    /** "Dec 17, 2026". */
    public static String formatMMMddYYYY(@Nullable Date date, TimeZone timeZone) {
        return format(date, timeZone, "MMM dd, yyyy");
    }

    /** "20261217". */
    public static String formatyyyyMMdd(@Nullable Date date, @Nullable String utcOffset) {
        return formatUs(date, timeZoneOf(utcOffset), "yyyyMMdd");
    }

    /** RFC 3339: "2026-12-17T12:05:00Z" in UTC, else with the zone's offset. */
    public static String formatRfc3339(@Nullable Date date, TimeZone timeZone) {
        return formatUs(date, timeZone, yyyyMMddTHHmmssZZZZZ);
    }

    /** UTC ISO 8601 with milliseconds: "2026-12-17T12:05:00.000Z". */
    public static String formatToUtcISO8601(@Nullable Date date) {
        return formatUs(date, TimeZone.getTimeZone("UTC"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /** "2026-12-17T07:05:00-0500", in the device's time zone. */
    public static String yyyy_MM_ddTHH_mm_ssZ(@Nullable Date date) {
        return formatUs(date, TimeZone.getDefault(), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /** The time of a UTC ISO 8601 text ("2026-12-17T12:05:00Z", with or without milliseconds), or null. */
    @Nullable
    public static Date parseUtcDateStringToLocalDate(@Nullable String utcDate) {
        if (utcDate == null || utcDate.isEmpty()) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(utcDate);
            } catch (ParseException ignored) {
                // the next form
            }
        }
        return null;
    }
}
