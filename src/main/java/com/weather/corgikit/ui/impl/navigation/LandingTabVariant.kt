package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.features.config.NavigationMatch

/**
 * Per-context overrides for a [LandingTabSpec]. The first matching variant wins. A `null`
 * [titleKey] keeps the spec's title, and [requestContexts] are added to the spec's own.
 */
public data class LandingTabVariant(
    val match: NavigationMatch,
    val titleKey: String? = null,
    val requestContexts: Map<String, String> = emptyMap(),
)
