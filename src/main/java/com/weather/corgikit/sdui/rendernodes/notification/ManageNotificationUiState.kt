/*
 * Holds the manage-notifications screen state: coplanar card settings, three string-keyed alert
 * groups, alert types per key, and keys with pending requests. copy() shares the mutable group
 * maps rather than duplicating them.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.upsx.model.AlertType

data class ManageNotificationUiState(
    val showLocationCoplanarCard: Boolean = false,
    val coplanarCardSecondaryActionText: String = "",
    val myPlaces: MutableMap<String, AlertsInLocation> = mutableMapOf(),
    val trendingTopics: MutableMap<String, AlertsInLocation> = mutableMapOf(),
    val otherUpdates: MutableMap<String, AlertsInLocation> = mutableMapOf(),
    val notifications: Map<String, List<AlertType>> = emptyMap(),
    val requestsInProgress: Set<String> = emptySet(),
)
