package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.navigation.RouteSelection
import kotlinx.collections.immutable.ImmutableList

/**
 * Pairs a [RouteSelection] with the current tabs, which are null until the landing page has loaded.
 */
internal suspend fun combineSelectionWithTabs(
    selection: RouteSelection,
    tabs: ImmutableList<LandingTabModel>?,
): Pair<RouteSelection, ImmutableList<LandingTabModel>?> = selection to tabs
