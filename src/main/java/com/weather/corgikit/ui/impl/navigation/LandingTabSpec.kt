package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.features.config.NavigationMatch
import com.weather.corgikit.ui.impl.landing.LandingTabId

/**
 * A landing tab.
 *
 * @param id the tab's identity.
 * @param titleKey key of the tab label.
 * @param requestContexts context entries for the tab's page.
 * @param hiddenWhen matches under which the tab is hidden.
 * @param configId key of the tab's config; defaults to the key of [id].
 */
data class LandingTabSpec(
    val id: LandingTabId,
    val titleKey: String,
    val iconSelected: String,
    val iconUnselected: String,
    val pageKey: String? = null,
    val requestContexts: Map<String, String> = emptyMap(),
    val prefetch: Boolean = true,
    val hiddenWhen: List<NavigationMatch> = emptyList(),
    val variants: List<LandingTabVariant> = emptyList(),
    val configId: String = id.key,
    val configAppliesWhen: NavigationMatch = NavigationMatch(),
)
