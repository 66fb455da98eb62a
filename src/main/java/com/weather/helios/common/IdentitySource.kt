package com.weather.helios.common

/** Normalized values for the `identitySource` perf trace attribute. */
object IdentitySource {
    /**
     * Sent verbatim as the identitySource attribute, so keep these strings stable.
     */
    const val ON_DEMAND = "onDemand"

    const val CACHE = "cache"

    const val CACHE_FALLBACK = "cacheFallback"
}
