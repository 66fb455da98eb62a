/*
 * Enumerates paywall entitlements, pairing each entry with a fixed string key and naming NoAds as
 * the default through the EnumConverter contract.
 */
package com.weather.corgikit.features.config

import com.weather.util.enums.EnumConverter

enum class PaywallEntitlement(override val key: String) : EnumConverter<PaywallEntitlement> {
    NoAds("no-ads"),
    Forecast96Hour("96-hour-forecast"),
    FutureSnowfall48Hour("48-hour-future-snowfall"),
    Windstream("windstream"),
    Forecast15Minute("15-minute-weather-forecast"),
    PremiumVideo("premium-video"),
    LightningMap30Mile("30-mile-lightning-map"),
    FullScreenRadar("full-screen-radar"),
    Radar72Hour("72-hour-radar"),
    RainSeverityTimeline("rain-severity-timeline"),
    Stories("stories"),
    Forecast192Hours("192-hours-forecast"),
    PremiumRadarDrawer("premium-radar-drawer"),
    WildfireMap("wildfire-map");

    /**
     * The getter returns NoAds on every read, so the default never varies by entry.
     */
    override val default: PaywallEntitlement get() {
        return NoAds
    }
}
