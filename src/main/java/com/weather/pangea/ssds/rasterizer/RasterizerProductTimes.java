/*
 * Holds a run time and a list of valid times for one rasterizer product. The constructor copies
 * the valid times into a new list, sorts it ascending and wraps it read-only, so getValidTimes
 * always returns sorted times that callers cannot change.
 */
package com.weather.pangea.ssds.rasterizer;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class RasterizerProductTimes {

    private final Long runTime;
    private final List<Long> validTimes;

    /**
     * runTime is not checked and may be null. validTimes must be non-null, and a null element
     * makes the sort throw.
     */
    RasterizerProductTimes(Long runTime, Collection<Long> validTimes) {
        Preconditions.checkNotNull(validTimes, "validTimes cannot be null");
        this.runTime = runTime;

        final List<Long> arrayList = new ArrayList<>(validTimes);
        Collections.sort(arrayList);

        this.validTimes = Collections.unmodifiableList(arrayList);
    }

    public Long getRunTime() {
        return runTime;
    }

    public List<Long> getValidTimes() {
        return validTimes;
    }

    @Override
    public String toString() {
        return "RasterizerProductTimes{" +
            ", runTime=" + runTime +
            ", validTimes=" + validTimes +
            '}';
    }

}
