package com.weather.b2c.mobile.flagshipdata

/** Where a weather value came from. */
public enum class WeatherDataSource {
    /**
     * Declaration order fixes each ordinal; reordering entries changes them.
     */
    CACHE,
    STALE,
    NETWORK,
}
