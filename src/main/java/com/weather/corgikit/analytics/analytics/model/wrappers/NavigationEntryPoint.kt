package com.weather.corgikit.analytics.analytics.model.wrappers

import com.weather.util.enums.EnumConverter

/**
 * The push notifications a navigation can enter the app from; [key] is the name a deep link
 * gives.
 */
enum class NavigationEntryPoint(override val key: String) : EnumConverter<NavigationEntryPoint> {
    AliPush("aliPush"),
    MarketingPush("marketingPush");

    override val default: NavigationEntryPoint
        get() = AliPush
}
