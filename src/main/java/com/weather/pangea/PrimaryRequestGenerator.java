/*
 * Chooses which product times to request, and in what order, for the primary product. A null time
 * scope means the map is not animating: the latest time chosen at or before the animation time is
 * requested, together with the last and first times. A scope selects observed, future or all
 * times; then the last and first times come first and the rest follow in the order binaryShuffle
 * gives. Each chosen time becomes one download unit.
 */
package com.weather.pangea;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Generator for primary requests, various policies for primary requests for animating/non-animating
 * are specified here
 */
class PrimaryRequestGenerator implements RequestGenerator {
    @Override
    public List<ProductDownloadUnit> generateRequests(long animationTime, TimeScope timeScope, ProductTypeGroup productTypeGroup) {
        List<ProductDownloadUnit> requests;
        // A null scope is the non-animating case; the switch below handles only the animating
        // scopes.
        if (timeScope == null) {
            requests = createNonAnimatingPrimaryDownloadRequest(animationTime, productTypeGroup.getAllTimes());
        } else {
            List<ProductTime> timesToSearch;
            switch (timeScope) {
                case OBSERVED_PRODUCT:
                    timesToSearch= productTypeGroup.getObservedTimes();
                    break;
                case FUTURE_PRODUCT:
                    timesToSearch= productTypeGroup.getFutureTimes();
                    break;
                case ALL:
                    timesToSearch = productTypeGroup.getAllTimes();
                    break;
                default:
                    // Reached only by a TimeScope constant the switch does not list.
                    throw new IllegalArgumentException("Unknown time scope " + timeScope);
            }
            requests = createAnimatingPrimaryDownloadRequest(timesToSearch);
        }
        return requests;
    }

     private List<ProductDownloadUnit> createNonAnimatingPrimaryDownloadRequest(long animationTime, List<ProductTime> validTimes) {
        final ProductTime currentTimeForPrimary = CollectionUtils.getElementLessThanOrEqual(validTimes, animationTime);

        List<ProductDownloadUnit> requests;
        // With no current time, nothing is requested, not even the first or last time.
        if (currentTimeForPrimary == null) {
            // No product time at or before the animation time, so nothing to return
            requests = Collections.emptyList();
        } else {
            // The insertion-ordered set drops repeats but keeps order: for times 10, 20, 30 with a
            // chosen time of 20, requests are for 20, 30 and 10; if the chosen time is 30, the
            // repeat is dropped, giving 30 and 10.
            Collection<ProductTime> validTimesToUse = new LinkedHashSet<>(3);
            validTimesToUse.add(currentTimeForPrimary);
            // always include the last and the first valid times
            validTimesToUse.add(validTimes.get(validTimes.size() - 1));
            validTimesToUse.add(validTimes.get(0));

            requests = new ArrayList<>(validTimes.size());
            for (ProductTime validTimeToUse : validTimesToUse) {
                requests.add(validTimeToUse.createDownloadUnit());
            }
        }

        return requests;
    }

    private List<ProductDownloadUnit> createAnimatingPrimaryDownloadRequest(List<ProductTime> validTimes)
    {
        List<ProductDownloadUnit> requests;
        if (validTimes.isEmpty()) {
            // We have no products so can't return anything
            requests = Collections.emptyList();
        } else {
            Collection<ProductTime> validTimesToUse = new ArrayList<>(validTimes.size());
            // For times a, b, c, d, e the order is e, a, then b, c, d as binaryShuffle orders
            // them. With two times the middle sublist is empty, giving only last and first.
            if (validTimes.size() > 1) {
                // Include the last valid time first
                validTimesToUse.add(validTimes.get(validTimes.size() - 1));
                // Include the first valid time second
                validTimesToUse.add(validTimes.get(0));
                // Shuffle the remaining times
                validTimesToUse.addAll(CollectionUtils.binaryShuffle(validTimes.subList(1, validTimes.size() - 1)));
            } else {
                // A single time is requested once, since first and last are the same element.
                validTimesToUse.add(validTimes.get(0));

            }

            requests = new ArrayList<>(validTimesToUse.size());
            for (ProductTime validTimeToUse : validTimesToUse) {
                requests.add(validTimeToUse.createDownloadUnit());
            }
        }
        return requests;
    }
}
