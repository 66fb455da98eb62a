package com.weather.pangea.dal;

import androidx.annotation.Nullable;

import com.weather.pangea.model.tile.TimeRange;

/**
 * The time a product is requested for: a valid time (or a range of valid times, whose start is then
 * the time) and, for products that have runs, the run time. Ordered by time, then run time (no run
 * time first).
 */
public class RequestTime implements Comparable<RequestTime> {

    private final long time;
    @Nullable
    private final Long runTime;
    @Nullable
    private final TimeRange timeRange;

    public RequestTime(long time) {
        this(time, null);
    }

    public RequestTime(long time, @Nullable Long runTime) {
        this.time = time;
        this.runTime = runTime;
        this.timeRange = null;
    }

    public RequestTime(TimeRange timeRange, @Nullable Long runTime) {
        this.time = timeRange.getStart();
        this.runTime = runTime;
        this.timeRange = timeRange;
    }

    public RequestTime(RequestTime requestTime) {
        this.time = requestTime.time;
        this.runTime = requestTime.runTime;
        this.timeRange = requestTime.timeRange;
    }

    public static RequestTime forTime(long time, @Nullable Long runTime) {
        return new RequestTime(time, runTime);
    }

    public long getTime() {
        return time;
    }

    @Nullable
    public Long getRunTime() {
        return runTime;
    }

    @Nullable
    public TimeRange getTimeRange() {
        return timeRange;
    }

    @Override
    public int compareTo(RequestTime other) {
        int byTime = Long.compare(time, other.time);
        if (byTime != 0) {
            return byTime;
        }
        if (runTime == null) {
            return other.runTime == null ? 0 : -1;
        }
        return other.runTime == null ? 1 : Long.compare(runTime, other.runTime);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestTime)) {
            return false;
        }
        RequestTime other = (RequestTime) o;
        return time == other.time
                && (runTime == null ? other.runTime == null : runTime.equals(other.runTime))
                && (timeRange == null ? other.timeRange == null : timeRange.equals(other.timeRange));
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(time);
        result = 31 * result + (runTime == null ? 0 : runTime.hashCode());
        return 31 * result + (timeRange == null ? 0 : timeRange.hashCode());
    }

    @Override
    public String toString() {
        return "RequestTime{time=" + time + ", runTime=" + runTime + ", timeRange=" + timeRange + '}';
    }
}
