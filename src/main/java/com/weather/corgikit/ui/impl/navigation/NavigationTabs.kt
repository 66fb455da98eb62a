package com.weather.corgikit.ui.impl.navigation

import kotlinx.collections.immutable.ImmutableList

/** The resolved tab set and the index of the tab selected at first. */
public data class NavigationTabs(
    val tabs: ImmutableList<NavigationTab>,
    val initiallySelectedIndex: Int,
)
