/*
 * Holds one dimension combination of a tiler product: a map from each dimension name to its
 * allowed values, one run time, and that combination's valid times. The constructor copies every
 * input into new unmodifiable collections, so later changes to the caller's maps or lists do not
 * show through. hasDimensions decides whether a requested set of dimension values falls inside
 * this combination. TilerProductInfo uses it to choose which combination supplies request times.
 */
package com.weather.pangea.dal.ssds.tiler;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Dimensions {

    /**
     * Keys are dimension names, and each value is an unmodifiable copy of that dimension's allowed
     * values.
     */
    private final Map<String, Set<String>> dimensionMap;
    private final Long runTime;
    private final List<Long> validTimes;

    Dimensions(Map<String, ? extends Collection<String>> dimensionsMap, Iterable<Long> runTimes, Collection<Long> validTimes) {
        Preconditions.checkNotNull(dimensionsMap, "dimensionsMap cannot be null");
        Preconditions.checkNotNull(runTimes, "runTimes cannot be null");
        Preconditions.checkNotNull(validTimes, "validTimes cannot be null");
        Map<String, Set<String>> tempDimensionsMap = new HashMap<>(dimensionsMap.size());
        for (Map.Entry<String, ? extends Collection<String>> entry : dimensionsMap.entrySet()) {
            Set<String> mapValues = new HashSet<>(entry.getValue());
            tempDimensionsMap.put(entry.getKey(), Collections.unmodifiableSet(mapValues));
        }
        this.dimensionMap = Collections.unmodifiableMap(tempDimensionsMap);
        // Only the first run time is kept and any later entries are ignored. An empty iterable
        // leaves runTime null, and TilerProductInfo then leaves this entry out of its run-time
        // search.
        Iterator<Long> runTimesIt = runTimes.iterator();
        if (runTimesIt.hasNext()) {
            this.runTime = runTimesIt.next();
        } else {
            this.runTime = null;
        }

        List<Long> validTimesCopy = new ArrayList<>(validTimes);
        // Sorting makes the valid times ascending, so [300, 100, 200] is stored as [100, 200,
        // 300].
        Collections.sort(validTimesCopy);
        this.validTimes = Collections.unmodifiableList(validTimesCopy);
    }

    public Long getRunTime() {
        return runTime;
    }

    public List<Long> getValidTimes() {
        return validTimes;
    }

    /**
     * Returns true when imageryDimensions names every dimension held here and each named value is
     * one of the allowed values. Extra keys in the request are ignored. For example, with
     * {stencil:[true,false]}, the request {stencil:true, x:y} matches, but {x:y} fails the key
     * check. An empty dimensionMap matches any request.
     */
    boolean hasDimensions(Map<String, String> imageryDimensions) {
        // check if they contain the same keys (note we are using containsAll such that imageryDimensions can have more)
        if (!imageryDimensions.keySet().containsAll(this.dimensionMap.keySet())) {
            return false;
        }
        for (Map.Entry<String, String> dimension : imageryDimensions.entrySet()) {
            Set<String> dimensionValues = this.dimensionMap.get(dimension.getKey());
            // A null set means the requested key is not a dimension of this entry, so it is
            // skipped and does not count against the match.
            if (dimensionValues != null && !dimensionValues.contains(dimension.getValue())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "Dimensions{" +
                "dimensionMap=" + dimensionMap +
                ", runTime=" + runTime +
                ", validTimes=" + validTimes +
                "}";
    }
}
