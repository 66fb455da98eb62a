/*
 * Holds a card's text, toggle state, location label, name and icon, plus callbacks that default to
 * no-ops.
 */
package com.weather.corgikit.ui.stateless.notifications

data class OngoingNotificationCardData(
    val title: String,
    val description: String,
    val isOn: Boolean = false,
    val locationFieldLabel: String,
    val locationName: String? = null,
    val locationIcon: Int,
    val onToggle: (Boolean) -> Unit = {},
    val onSelectLocationTap: () -> Unit = {}
)
