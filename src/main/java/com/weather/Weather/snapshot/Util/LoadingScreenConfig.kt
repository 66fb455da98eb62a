/*
 * Pairs a minimum loading time with its unit, which defaults to milliseconds, and compares both by
 * value.
 */
package com.weather.Weather.snapshot.Util

import java.util.concurrent.TimeUnit

class LoadingScreenConfig(val minLoadingTime: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingScreenConfig) return false

        if (minLoadingTime != other.minLoadingTime) return false
        // The unit is compared as is, so 1 SECONDS and 1000 MILLISECONDS are not equal even though
        // they are the same duration.
        if (timeUnit != other.timeUnit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minLoadingTime.hashCode()
        result = 31 * result + timeUnit.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoadingScreenConfig(minLoadingTime=$minLoadingTime, timeUnit=$timeUnit)"
    }

}
