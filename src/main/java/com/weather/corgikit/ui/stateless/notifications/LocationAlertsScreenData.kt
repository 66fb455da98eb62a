/*
 * Holds a title and the alert toggle cards listed under it; the card list defaults to empty.
 */
package com.weather.corgikit.ui.stateless.notifications

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class LocationAlertsScreenData(
    val title: String,
    val alerts: ImmutableList<NotificationToggleCardData> = persistentListOf(),
)
