package com.weather.corgikit.ui.stateless.navbar

/**
 * Data model for the center pill in the nav bar.
 *
 * @property title The primary text to display
 * @property locationIcon Optional location pin icon drawable resource ID
 * @property onTap Optional callback invoked when the pill is tapped
 */
data class NavPillData(
    val title: String,
    val locationIcon: Int? = null, // Location pin icon drawable resource ID
    val onTap: (() -> Unit)? = null
)
