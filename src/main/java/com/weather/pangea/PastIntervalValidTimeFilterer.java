package com.weather.pangea;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * Calls the wrapped filterer, then filters out all valid times that are
 * 'too (in time) old'.
 */
public class PastIntervalValidTimeFilterer implements ValidTimesFilterer {
    private final long maximumAge;
    private final ValidTimesFilterer wrappedFilterer;

    /**
     * @param maximumAge the maximum age of times to keep.
     * @param wrappedFilterer the wrapped filterer, applied before the age filtering.
     */
    public PastIntervalValidTimeFilterer(long maximumAge, ValidTimesFilterer wrappedFilterer) {
        this.maximumAge = maximumAge;
        this.wrappedFilterer = Preconditions.checkNotNull(wrappedFilterer, "wrappedFilterer cannot be null");
    }

    @Override
    public List<Long> filterValidTimes(List<Long> validTimes, long currentTime) {
        long minimumTime = currentTime - maximumAge;
        List<Long> filteredTimes = wrappedFilterer.filterValidTimes(validTimes, currentTime);
        // binarySearch requires the wrapped output to be sorted ascending. Example: times [10, 20,
        // 30], currentTime 35, maximumAge 10 gives minimum 25. The search returns -3, so index is
        // 2 and the result is [30]. An exact match is kept.
        int index = Collections.binarySearch(filteredTimes, minimumTime);
        if (index < 0) {
            index = -index - 1;
        }
        // Returns a view backed by the wrapped filterer's list.
        return filteredTimes.subList(index, filteredTimes.size());
    }

    @Override
    public String toString() {
        return "PastIntervalValidTimeFilterer{" +
                "maximumAge=" + maximumAge +
                ", wrappedFilterer=" + wrappedFilterer +
                '}';
    }
}
