package com.weather.util.time;

import java.util.Calendar;

/** A time of the day: hours (0-23) and minutes. */
public final class TimeOfDay {

    private final int hours;
    private final int minutes;

    private TimeOfDay(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    /** A builder that starts from the time of day of {@code calendar}. */
    public static Builder builderFor(Calendar calendar) {
        return new Builder().setHours(calendar.get(Calendar.HOUR_OF_DAY)).setMinutes(calendar.get(Calendar.MINUTE));
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TimeOfDay && ((TimeOfDay) other).hours == hours && ((TimeOfDay) other).minutes == minutes;
    }

    @Override
    public int hashCode() {
        return hours * 60 + minutes;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%02d:%02d", hours, minutes);
    }

    public static final class Builder {
        private int hours;
        private int minutes;

        public Builder setHours(int hours) {
            this.hours = hours;
            return this;
        }

        public Builder setMinutes(int minutes) {
            this.minutes = minutes;
            return this;
        }

        public TimeOfDay build() {
            if (hours < 0 || hours > 23 || minutes < 0 || minutes > 59) {
                throw new IllegalArgumentException("not a time of day: " + hours + ":" + minutes);
            }
            return new TimeOfDay(hours, minutes);
        }
    }
}
