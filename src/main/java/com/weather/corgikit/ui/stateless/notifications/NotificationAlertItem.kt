package com.weather.corgikit.ui.stateless.notifications

/**
 * A single notification alert row. Carries the per-row visuals (thumbnail, seen state,
 * current-location marker) plus the per-alert action injected as a lambda.
 */
data class NotificationAlertItem(
    val key: String,
    val title: String,
    val description: String,
    val receivedLabel: String,
    val isSeen: Boolean = true,
    val isCurrentLocation: Boolean = false,
    val thumbnailUrl: String? = null,
    val onTap: () -> Unit = {},
)
