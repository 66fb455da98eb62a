/*
 * Picks the single entry in a group's combined time list nearest the animation time and requests
 * only that one; timeScope is not consulted. An empty group yields no requests.
 */
package com.weather.pangea;

import android.support.annotation.NonNull;

import com.weather.pangea.dal.ProductDownloadUnit;

import java.util.Collections;
import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.util.Collections.singletonList;

/**
 * Returns download requests for supporting products.  This finds the time
 * closest to the animation time.
 */
class SupportRequestGenerator implements RequestGenerator {

    @NonNull
    @Override
    public List<ProductDownloadUnit> generateRequests(long animationTime,
                                                      @NonNull TimeScope timeScope,
                                                      @NonNull ProductTypeGroup productGroup) {
        final ProductTime validTime = getClosestElement(productGroup.getAllTimes(), animationTime);
        return validTime == null
                ? Collections.emptyList()
                : singletonList(validTime.createDownloadUnit());
    }

    private static ProductTime getClosestElement(List<ProductTime> values, long valueToFind) {
        checkNotNull(values, "values cannot be null");

        final ProductTime result;
        if (values.isEmpty()) {
            result = null;
        } else {
            // Works with a Long key because ProductTime compares itself to Long, and it needs the
            // list in ascending time order.
            final int index = Collections.binarySearch(values, valueToFind);
            if (index >= 0) {
                result = values.get(index);
            } else {
                // No exact match, get closest element
                final int insertionIndex = -(index + 1);  // Get insertion point.
                // Times before the first entry or after the last still get a result: the nearest
                // end of the list is used.
                if (insertionIndex == values.size()) {
                    // Insertion was at the end.  Get last element.
                    result = values.get(values.size() - 1);
                } else if (insertionIndex == 0) {
                    // Insertion was at the beginning.  Get first element.
                    result = values.get(0);
                } else {
                    final ProductTime lowerTime = values.get(insertionIndex - 1);
                    final long lowerTimeDiff = valueToFind - lowerTime.getValidTime();
                    final ProductTime upperTime = values.get(insertionIndex);
                    final long upperTimeDiff = upperTime.getValidTime() - valueToFind;
                    // Ties go to the earlier time. For entries 100 and 200, an animation time of
                    // 150 gives diffs of 50 and 50, so 100 is chosen; at 160 the diffs are 60 and
                    // 40, so 200 is chosen.
                    result = upperTimeDiff >= lowerTimeDiff ? lowerTime : upperTime;
                }
            }
        }
        return result;
    }
}
