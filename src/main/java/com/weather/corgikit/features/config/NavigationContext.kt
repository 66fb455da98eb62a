package com.weather.corgikit.features.config

/**
 * Snapshot of the device, app and user state that [NavigationMatch] rules are checked against.
 */
data class NavigationContext(
    val deviceClass: String,
    val appType: String,
    val hasSubscription: Boolean,
    val screenOrientation: String,
    val screenWidthDp: Int,
    val registrationSupported: Boolean,
    val deviceLocale: String = "",
    val deviceLanguage: String = "",
    val countryCode: String? = null,
)
