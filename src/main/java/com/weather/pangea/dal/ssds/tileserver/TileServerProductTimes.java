/*
 * Immutable pair of a nullable run time and a list of valid times. The constructor copies the
 * given collection into an unmodifiable list, so later changes to the caller's collection don't
 * show through.
 */
package com.weather.pangea.dal.ssds.tileserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

class TileServerProductTimes {
    /**
     * Null when the series had no future times.
     */
    private final Long runTime;
    private final List<Long> validTimes;

    TileServerProductTimes(Long runTime, Collection<Long> validTimes) {
        checkNotNull(validTimes, "validTimes cannot be null");

        this.runTime = runTime;
        this.validTimes = Collections.unmodifiableList(new ArrayList<>(validTimes));
    }

    Long getRunTime() {
        return runTime;
    }

    List<Long> getValidTimes() {
        return validTimes;
    }

    @Override
    public String toString() {
        return "TileServerProductTimes{" +
                ", runTime=" + runTime +
                ", validTimes=" + validTimes +
                '}';
    }
}
