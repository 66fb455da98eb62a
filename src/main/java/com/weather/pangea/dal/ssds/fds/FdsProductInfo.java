/*
 * Holds a product's metadata together with its valid time ranges and a map from each valid time to
 * an iteration number, exposed through the ProductInfo interface. The constructor copies the
 * ranges and the map into unmodifiable collections. Because the map copy is a TreeMap, the list of
 * valid times is its keys in ascending order. The params maps passed to the getters are not
 * consulted, so each call returns the same lists.
 */
package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.TimeRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class FdsProductInfo implements ProductInfo {

    private final FdsProductMetaData metaData;
    private final List<TimeRange> validTimeRanges;
    private final Map<Long, Long> validTimeIterations;
    private final List<Long> validTimes;

    FdsProductInfo(FdsProductMetaData metaData, List<TimeRange> validTimeRanges, Map<Long, Long> validTimeIterations) {
        Preconditions.checkNotNull(metaData, "metaData cannot be null");
        this.metaData = metaData;

        Preconditions.checkNotNull(validTimeRanges, "validTimeRanges cannot be null");
        // Copying first means later changes to the caller's list do not reach this object, and the
        // wrapper stops callers from changing it through the getter.
        this.validTimeRanges = Collections.unmodifiableList(new ArrayList<>(validTimeRanges));

        Preconditions.checkNotNull(validTimeIterations, "validTimeIterations cannot be null");
        // The TreeMap copy sorts entries by valid time, so insertion order in the caller's map
        // does not matter.
        this.validTimeIterations = Collections.unmodifiableMap(new TreeMap<>(validTimeIterations));
        Set<Long> allowedTimes = this.validTimeIterations.keySet();
        // Derived from the sorted keys, so keys {300, 100} give validTimes [100, 300].
        this.validTimes = Collections.unmodifiableList(new ArrayList<>(allowedTimes));
    }

    @Override
    public List<TimeRange> getValidRanges(Map<String, String> params) {
        return validTimeRanges;
    }

    @Override
    public List<Long> getValidTimes(Map<String, String> params) {
        return validTimes;
    }

    /**
     * Returns null when the given time is not one of the map's keys.
     */
    Long getIterationForValidTime(long commonValidTime) {
        return validTimeIterations.get(commonValidTime);
    }

    @Override
    public FdsProductMetaData getMetaData() {
        return metaData;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(FdsProductInfo.class.getSimpleName()).append("{");
        sb.append("metaData=").append(metaData);
        sb.append(", validTimeRanges=").append(validTimeRanges);
        sb.append(", validTimes=").append(validTimes);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FdsProductInfo.class != o.getClass()) {
            return false;
        }

        FdsProductInfo that = (FdsProductInfo) o;

        if (!metaData.equals(that.metaData)) {
            return false;
        }
        if (!validTimeRanges.equals(that.validTimeRanges)) {
            return false;
        }
        if (!validTimes.equals(that.validTimes)) {
            return false;
        }
        // Map equality ignores entry order, so two instances built from the same entries in
        // different orders compare equal.
        return validTimeIterations.equals(that.validTimeIterations);

    }

    @Override
    public int hashCode() {
        int result = metaData.hashCode();
        result = 31 * result + validTimeRanges.hashCode();
        result = 31 * result + validTimes.hashCode();
        result = 31 * result + validTimeIterations.hashCode();
        return result;
    }

    /**
     * No latest run time is kept here, so this returns null for any criteria.
     */
    @Override
    public Long getLatestRunTime(final Map<String, String> criteria) {
        return null;
    }
}
