/*
 * Holds the latest notification screen state: alerts, notification definitions keyed by string,
 * and a state defaulting to HasNotification.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.NotificationDefinition

data class NotificationLatestUiState(
    val notificationAlerts: List<NotificationAlert> = emptyList(),
    val notifications: Map<String, NotificationDefinition> = emptyMap(),
    val notificationState: NotificationState = NotificationState.HasNotification,
)
