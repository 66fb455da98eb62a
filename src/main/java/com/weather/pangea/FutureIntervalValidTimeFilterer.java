/*
 * Caps a wrapped filterer's valid times at currentTime plus maximumPredictionInterval, inclusive.
 * The wrapped result must be sorted ascending for the binary search to find the cut point. The
 * returned list is a subList view of it, not a copy.
 */
package com.weather.pangea;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * Filters dates from a wrapped {@code ValidTimesFilterer} that go farther in the future than a predetermined interval.
 */
public class FutureIntervalValidTimeFilterer implements ValidTimesFilterer {

    private final long maximumPredictionInterval;

    private final ValidTimesFilterer wrappedFilterer;

    public FutureIntervalValidTimeFilterer(long maximumPredictionInterval, ValidTimesFilterer wrappedFilterer) {
        this.maximumPredictionInterval = maximumPredictionInterval;
        this.wrappedFilterer = Preconditions.checkNotNull(wrappedFilterer, "wrappedFilterer cannot be null");
    }

    @Override
    public List<Long> filterValidTimes(List<Long> validTimes, long currentTime) {
        long maximumTime = currentTime + maximumPredictionInterval;
        List<Long> filteredTimes = wrappedFilterer.filterValidTimes(validTimes, currentTime);
        // Example: filtered times 100, 200, 300, current 100 and interval 150 give maximum 250;
        // the search returns -3, so index 2 keeps 100 and 200. A maximum of exactly 200 is found
        // at 1, and adding 1 keeps the equal time too.
        int index = Collections.binarySearch(filteredTimes, maximumTime);
        if (index < 0) {
            index = -index - 1;
        } else {
            index += 1;
        }

        return filteredTimes.subList(0, index);
    }

    @Override
    public String toString() {
        return "FutureIntervalValidTimeFilterer{" +
                "maximumPredictionInterval=" + maximumPredictionInterval +
                ", wrappedFilterer=" + wrappedFilterer +
                '}';
    }

}
