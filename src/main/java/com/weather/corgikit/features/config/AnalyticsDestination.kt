/*
 * Lists analytics destinations, each carrying a lowercase string key for EnumConverter.
 */
package com.weather.corgikit.features.config

import com.weather.util.enums.EnumConverter

enum class AnalyticsDestination(override val key: String): EnumConverter<AnalyticsDestination> {
    MPARTICLE("mparticle"),
    MOENGAGE("moengage"),
    APPSFLYER("appsflyer"),
    COMSCORE("comscore"),
    AMPLITUDE_ENGAGEMENT("amplitude_engagement"),
    HIGHTOUCH("hightouch");

    /**
     * MPARTICLE is the value reported as this enum's default.
     */
    override val default: AnalyticsDestination
        get() = MPARTICLE
}
