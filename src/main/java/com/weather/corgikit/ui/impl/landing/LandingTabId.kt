/*
 * Defines the landing tabs, each with a stored key, and derives an analytics name and an optional
 * screen context from the constant itself.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.analytics.constants.MoEngageScreenContext
import com.weather.util.enums.EnumConverter

enum class LandingTabId(override val key: String) : EnumConverter<LandingTabId> {
    Home("home"),
    You("you"),
    Radar("radar"),
    Subscriptions("subscriptions"),
    Video("video");

    /**
     * The name can differ from the key, so analytics does not simply reuse the stored key.
     */
    val analyticsName: String
        get() = when (this) {
            Home -> "home"
            You -> "you"
            Radar -> "radar"
            // Subscriptions reports "upgrade" and Video reports "news", unlike their keys.
            Subscriptions -> "upgrade"
            Video -> "news"
        }

    val screenContext: MoEngageScreenContext?
        get() = when (this) {
            Home -> MoEngageScreenContext.HOME
            You -> MoEngageScreenContext.YOU_HUB
            // Radar has no screen context, so callers must handle null.
            Radar -> null
            Subscriptions -> MoEngageScreenContext.SUBSCRIPTIONS
            Video -> MoEngageScreenContext.VIDEO
        }

    /**
     * Home is the value given as the converter's default.
     */
    override val default: LandingTabId
        get() = Home
}
