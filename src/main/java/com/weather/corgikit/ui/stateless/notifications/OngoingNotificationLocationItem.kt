/*
 * Describes one place row: id, labels, icon, selection and availability flags, an optional action
 * icon and a no-op-by-default tap callback.
 */
package com.weather.corgikit.ui.stateless.notifications

data class OngoingNotificationLocationItem(
    val placeId: String,
    val name: String,
    val detail: String,
    val icon: Int,
    val isSelected: Boolean = false,
    val isAvailable: Boolean = true,
    val actionIcon: Int? = null,
    val onTap: () -> Unit = {}
)
