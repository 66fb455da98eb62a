package com.weather.corgikit.ui.stateless.notifications

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Immutable state for the Notifications settings screen.
 *
 * @property title Screen title.
 * @property tabs  Immutable list of tabs.
 * @property selectedTabIndex Currently selected tab index.
 * @property onTabSelected Callback invoked when the user selects a tab.
 */
data class NotificationsScreenData(
    val title: String,
    val tabs: ImmutableList<NotificationsTab> = persistentListOf(),
    val selectedTabIndex: Int = 0,
    val onTabSelected: (Int) -> Unit = {}
)
