package com.weather.helios.ssps.prebid

object PrebidUtil {
    /** How long Prebid's start waits for the ID partners it needs (ms). */
    const val PB_TIMEOUT = 5_000L
}
