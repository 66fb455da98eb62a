/*
 * Models the latest-notifications view as one of three sealed variants, so an exhaustive when over
 * it must handle each.
 */
package com.weather.corgikit.ui.stateless.notifications

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface LatestNotificationsState {

    data class PermissionPrompt(
        val illustration: Int,
        val title: String,
        val body: String,
        val ctaLabel: String,
        val onAllowTap: () -> Unit = {},
    ) : LatestNotificationsState

    data class Empty(
        val icon: Int,
        val title: String,
        val body: String,
        val manageLinkLabel: String,
        val onManageLinkTap: () -> Unit = {},
    ) : LatestNotificationsState

    /**
     * Items default to an empty list, so a Received state with no items is possible apart from the
     * Empty variant.
     */
    data class Received(
        val items: ImmutableList<NotificationAlertItem> = persistentListOf(),
        val unreadStateDescription: String,
    ) : LatestNotificationsState
}
