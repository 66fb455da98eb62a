/*
 * Merges configured items over the tab specs to build the final NavigationTabs. Each spec takes
 * the first item whose id equals its configId, ignoring case. That item drops the tab when it is
 * hidden; otherwise it overlays the tab only where configAppliesWhen matches the context. Tabs
 * keep spec order, and initiallySelectedIndex is always 0.
 */
@file:JvmName("NavigationConfigRepositoryKt")

package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.features.config.NavigationContext
import com.weather.corgikit.features.config.matches
import com.weather.corgikit.ui.impl.landing.LandingTabId
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * Merges the [configured] items over these specs to produce the final tab set. A configured item
 * matched by config id (ignoring case) hides its tab unless the tab is Home. Its title, icons and
 * request contexts are applied only when the spec's `configAppliesWhen` matches [context];
 * otherwise the spec's own values are used.
 */
fun List<LandingTabSpec>.mergeWith(
    configured: List<LandingConfigItem>,
    context: NavigationContext,
): NavigationTabs = this
    .mapNotNull { spec ->
        val item = configured.firstOrNull { it.id.equals(spec.configId, ignoreCase = true) }
        when {
            // This is checked before configAppliesWhen, so a hidden item removes the tab even
            // where its config would not apply. Home always yields a tab.
            item?.hidden == true && spec.id != LandingTabId.Home -> null
            // An active tab gets the config overlaid, an inactive one keeps its fallback values.
            spec.configAppliesWhen.matches(context) ->
                spec.toNavigationTab(item)

            else -> {
                // With a null item, every value that toNavigationTab reads from config is null, or
                // an empty map for request contexts.
                spec.toNavigationTab(null)
            }
        }
    }
    .toImmutableList()
    .let { NavigationTabs(tabs = it, initiallySelectedIndex = 0) }

/**
 * pageKey and prefetch always come from the spec, never from config.
 */
private fun LandingTabSpec.toNavigationTab(item: LandingConfigItem?) = NavigationTab(
    id = id,
    titleKey = item?.title.configuredOr(titleKey),
    iconSelected = item?.selectedIcon.configuredOr(iconSelected),
    iconUnselected = item?.unselectedIcon.configuredOr(iconUnselected),
    pageKey = pageKey,
    // The authored request contexts combined with any the config supplies.
    requestContexts = requestContexts.configuredWith(item?.requestContexts ?: emptyMap()).toImmutableMap(),
    prefetch = prefetch,
)
