package com.weather.corgikit.ui.stateless.notifications

/**
 * Display model for a single notification toggle card.
 *
 * @property key        Identifier of the card.
 * @property title      Card heading.
 * @property subtitle   Optional description.
 * @property icon       Optional drawable resource ID.
 * @property isOn       Whether the toggle is active.
 * @property isBusy     Whether the card is in a busy state.
 * @property busyStateDescription Description of the busy state.
 * @property summary    Optional summary text.
 * @property deliveryTime Optional delivery time row.
 * @property onToggle   Called when the user toggles the card.
 * @property onDetailTap Optional callback for a tap on the card details.
 * @property testTag    Test tag applied to the card for UI testing.
 */
data class NotificationToggleCardData(
    val key: String,
    val title: String,
    val subtitle: String? = null,
    val icon: Int? = null,
    val isOn: Boolean = false,
    val isBusy: Boolean = false,
    val busyStateDescription: String,
    val summary: String? = null,
    val deliveryTime: DeliveryTimeRow? = null,
    val onToggle: (Boolean) -> Unit = {},
    val onDetailTap: (() -> Unit)? = null,
    val testTag: String
)
