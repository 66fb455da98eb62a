package com.weather.helios.ssps.prebid

/**
 * The Prebid ad types a slot's config names in `prebidAdType`; [key] is the config value.
 */
enum class PrebidAdType(val key: String) {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    INSTREAM("video"),
}
