package com.weather.corgikit.features.config

/**
 * Matching rules for a nav config entry. All non-null fields must match.
 *
 * Device fields use string values and are compared case-insensitively with the
 * keys carried by [NavigationContext].
 */
data class NavigationMatch(
    /** Device class key. */
    val deviceClass: String? = null,
    /** App type. */
    val appType: String? = null,
    val hasSubscription: Boolean? = null,
    /** Screen orientation key. */
    val screenOrientation: String? = null,
    val minScreenWidthDp: Int? = null,
    val registrationSupported: Boolean? = null,
    /** Device locale must be one of these (case-insensitive). */
    val deviceLocaleIn: Set<String>? = null,
    /** Device locale must NOT be one of these (case-insensitive). */
    val deviceLocaleNotIn: Set<String>? = null,
    /** Device language must be one of these (case-insensitive). */
    val deviceLanguageIn: Set<String>? = null,
    /** Country code must NOT be one of these (case-insensitive). Blank countryCode bypasses (fails-open). */
    val countryCodeNotIn: Set<String>? = null,
)
