/*
 * Immutable animation time window: minimum, maximum and current times, plus an optional
 * futureMinTime. The constructors enforce that the first three are all null (the empty range) or
 * all set, with minimum <= current <= maximum, and that futureMinTime, when given, lies within the
 * window. clamp and isInRange narrow the window by TimeScope: observed data ends at currentTime,
 * future data starts at futureMinTime. combine merges two ranges into one covering both.
 */
package com.weather.pangea;

import com.google.common.base.Preconditions;

public class AnimationRange {

    private final Long minimumTime;

    private final Long maximumTime;

    private final Long currentTime;

    private final Long futureMinTime;

    /**
     * Builds a range without a future start; the third check ensures currentTime lies within the
     * window.
     */
    public AnimationRange(Long minimumTime, Long maximumTime, Long currentTime) {
        boolean allolNull = (minimumTime == null) && (maximumTime == null) && (currentTime == null);
        boolean nonNull = (minimumTime != null) && (maximumTime != null) && (currentTime != null);
        Preconditions.checkArgument(allolNull || nonNull, "either all the times must be null or none of the times can be null");
        Preconditions.checkArgument(allolNull || (minimumTime <= maximumTime), "minimumTime cannot be after maximumTime");
        Preconditions.checkArgument(allolNull || (currentTime >= minimumTime && currentTime <= maximumTime));
        this.minimumTime = minimumTime;
        this.maximumTime = maximumTime;
        this.currentTime = currentTime;
        this.futureMinTime = null;
    }

    /**
     * When min, max and current are all null the future checks are skipped, so futureMinTime is
     * accepted unchecked in that case.
     */
    public AnimationRange(Long minimumTime, Long maximumTime, Long currentTime, Long futureMinTime) {
        boolean allolNull = (minimumTime == null) && (maximumTime == null) && (currentTime == null);
        boolean nonNull = (minimumTime != null) && (maximumTime != null) && (currentTime != null);
        boolean futureNonNull = futureMinTime != null;

        Preconditions.checkArgument(allolNull || nonNull, "either all the (min, max, and current) times must be null or none of the times can be null");
        Preconditions.checkArgument(allolNull || (minimumTime <= maximumTime), "minimumTime cannot be after maximumTime");
        Preconditions.checkArgument(allolNull || (currentTime >= minimumTime && currentTime <= maximumTime));
        Preconditions.checkArgument(allolNull || !futureNonNull || (futureMinTime <= maximumTime), "futureMinTime cannot be after maximumTime");
        Preconditions.checkArgument(allolNull || !futureNonNull || (futureMinTime >= minimumTime), "futureMinTime cannot be before minimumTime");

        this.minimumTime = minimumTime;
        this.maximumTime = maximumTime;
        this.currentTime = currentTime;
        this.futureMinTime = futureMinTime;
    }

    public Long getMinimumTime() {
        return minimumTime;
    }

    public Long getMaximumTime() {
        return maximumTime;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public Long getFutureMinTime(){
        return this.futureMinTime;
    }

    /**
     * Checking only minimumTime suffices because the constructors make min and max null together.
     * Example: range 1000 to 2000 and time 1500 give 0.5; times outside the window give values
     * below 0 or above 1, and a zero-width range gives 0.0.
     */
    public Double getPercentage(Long time) {
        Double percentage = null;
        if (minimumTime != null && time != null) {
            double diff = maximumTime - minimumTime;
            percentage = diff != 0 ? (time - minimumTime) / diff : 0.0;
        }
        return percentage;
    }

    /**
     * Floors the result; with range 1000 to 2000, 0.3333 gives 1333. Returns null on the empty
     * range.
     */
    public Long getTimeAtPercentage(double percentage) {
        Long time = null;
        if (minimumTime != null) {
            double diff = maximumTime - minimumTime;
            time = (long)(Math.floor(minimumTime + diff * percentage));
        }
        return time;
    }

    public Long clamp(long time) {
        return minimumTime == null ? null : Math.max(minimumTime, Math.min(maximumTime, time));
    }

    /**
     * OBSERVED_PRODUCT caps at currentTime, FUTURE_PRODUCT starts at futureMinTime and returns
     * null without it, and any other scope uses the full window. Example with min 1000, current
     * 1400, max 2000: clamp(1800, OBSERVED_PRODUCT) gives 1400.
     */
    public Long clamp(long time, TimeScope scope){
        // clamp animation time based on the scope (observed data should go up to current time no futures)
        Long result = null;
        Preconditions.checkNotNull(scope);
        if(this.minimumTime != null) {
            if (scope == TimeScope.OBSERVED_PRODUCT) {
                result = Math.max(minimumTime, Math.min(currentTime, time));
            } else if (scope == TimeScope.FUTURE_PRODUCT) {
                if (this.futureMinTime != null) {
                    result = Math.max(futureMinTime, Math.min(maximumTime, time));
                }
            } else {
                result = Math.max(minimumTime, Math.min(maximumTime, time));
            }
        }
        return result;
    }

    /**
     * Scope checks narrow first, then the full-window check applies to every scope; the empty
     * range is never in range.
     */
    public boolean isInRange(long time, TimeScope timeScope){
        boolean result = minimumTime != null;
        if(result && timeScope == TimeScope.FUTURE_PRODUCT){
            result = futureMinTime != null && time >= futureMinTime;
        }
        if(result && timeScope == TimeScope.OBSERVED_PRODUCT){
            result = time <= currentTime;//currentTime is maximumTime observed
        }
        result = result && time >= minimumTime && time <= maximumTime;//scope ALL will always use this value
        return result;
    }

    /**
     * An empty argument returns the other range itself. Otherwise the window is the union,
     * currentTime and futureMinTime take the later value, and each stays inside the union because
     * it lay inside its own range. Example: 1000 to 2000 with current 1500, and 1200 to 2500 with
     * current 1800, give 1000 to 2500 with current 1800.
     */
    public static AnimationRange combine(AnimationRange range1, AnimationRange range2) {
    	AnimationRange result = null;
    	if (range1.minimumTime == null) {
    		result = range2;
    	} else if (range2.minimumTime == null) {
    		result = range1;
    	} else {
            Long newFutureMinTime = null;
            if(range1.getFutureMinTime() == null){
                newFutureMinTime = range2.getFutureMinTime();
            } else if(range2.getFutureMinTime() == null){
                newFutureMinTime = range1.getFutureMinTime();
            } else {
                newFutureMinTime = Math.max(range1.getFutureMinTime(), range2.getFutureMinTime());
            }

    		result = new AnimationRange(Math.min(range1.minimumTime, range2.minimumTime),
    		        Math.max(range1.maximumTime, range2.maximumTime), Math.max(range1.currentTime, range2.currentTime), newFutureMinTime);
    	}

        return result;
    }

    /**
     * An empty range equals only another empty range: with this.minimumTime null, the inner check
     * fails unless that.minimumTime is also null. Set ranges compare all three times, and both
     * cases then require equal futureMinTime.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {

            AnimationRange that = (AnimationRange) o;

            if ((minimumTime == null) || (minimumTime.equals(that.minimumTime)
                    && maximumTime.equals(that.maximumTime)
                    && currentTime.equals(that.currentTime))) {
                if ((that.minimumTime == null) || that.minimumTime.equals(minimumTime)) {
                    result = (futureMinTime != null ? futureMinTime.equals(that.futureMinTime) : that.futureMinTime == null);

                }
            }
        }

        return result;
    }

    /**
     * Mixes all four fields, consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = (minimumTime != null ? minimumTime.hashCode() : 0);
        result = 31 * result + (maximumTime != null ? maximumTime.hashCode() : 0);
        result = 31 * result + (currentTime != null ? currentTime.hashCode() : 0);
        result = 31 * result + (futureMinTime != null ? futureMinTime.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "AnimationRange{" +
                "minimumTime=" + minimumTime +
                ", maximumTime=" + maximumTime +
                ", currentTime=" + currentTime +
                ", futureMinTime=" + futureMinTime +
                '}';
    }

}
