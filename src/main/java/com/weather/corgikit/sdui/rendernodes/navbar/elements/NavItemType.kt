/*
 * Lists the three navigation item kinds; each constant uses one string for both its Json name and
 * its key, and PROFILE is returned as the default.
 */
package com.weather.corgikit.sdui.rendernodes.navbar.elements

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class NavItemType(override val key: String) : EnumConverter<NavItemType> {
    @Json(name = "notification")
    NOTIFICATION("notification"),

    @Json(name = "profile")
    PROFILE("profile"),

    @Json(name = "settings")
    SETTINGS("settings");

    override val default: NavItemType get() = PROFILE
}
