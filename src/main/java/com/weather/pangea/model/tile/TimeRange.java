package com.weather.pangea.model.tile;

import androidx.annotation.Nullable;

/**
 * A span of time, from start to end, in milliseconds since the epoch.
 */
public class TimeRange {

    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        if (start > end) {
            throw new IllegalArgumentException("start " + start + " cannot be after end " + end);
        }
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public boolean contains(long time) {
        return time >= start && time <= end;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeRange)) {
            return false;
        }
        TimeRange other = (TimeRange) o;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(start) + Long.hashCode(end);
    }

    @Override
    public String toString() {
        return "TimeRange{start=" + start + ", end=" + end + '}';
    }
}
