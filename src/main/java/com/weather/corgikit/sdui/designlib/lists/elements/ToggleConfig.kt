/*
 * Holds one toggle row's alert identity, display texts, icon and state flags.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

/**
 * alertKey, title, subtitle, icon, countryCode, placeId, alertId and alertType have no defaults,
 * so every caller must pass them.
 */
data class ToggleConfig(
    val alertKey: String,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val description: String? = null,
    val isEnabled: Boolean = false,
    val isAlert: Boolean = false,
    val hideSubtitleOnDisabled: Boolean = true,
    val isLoading: Boolean = false,
    val locationTag: String? = null,
    val countryCode: String?,
    val placeId: String?,
    val alertId: String?,
    val alertType: String?,
    val alertDeliveryTimeData: String? = null
)
