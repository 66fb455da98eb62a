package com.weather.corgikit.ui.stateless.notifications

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A section in the notification preferences list.
 *
 * @param header Header text of the section.
 * @param cards List of notification preference card data items.
 */
data class NotificationSection(
    val header: String,
    val cards: ImmutableList<NotificationToggleCardData> = persistentListOf(),
)
