package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.ui.impl.landing.LandingTabId
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * One resolved tab: its stable [id], the resolved [titleKey] and icon names, and the [pageKey]
 * and [requestContexts] that go with it.
 */
public data class NavigationTab(
    val id: LandingTabId,
    val titleKey: String,
    val iconSelected: String,
    val iconUnselected: String,
    val pageKey: String? = null,
    val requestContexts: ImmutableMap<String, String> = persistentMapOf(),
    val prefetch: Boolean = false,
)
