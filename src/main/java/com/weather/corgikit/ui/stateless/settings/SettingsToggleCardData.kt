package com.weather.corgikit.ui.stateless.settings

/**
 * Toggle-card contract.
 */
data class SettingsToggleCardData(
    val key: String,
    val title: String,
    val subtitle: String? = null,
    val isOn: Boolean = false,
    val isBusy: Boolean = false,
    val onToggle: (Boolean) -> Unit = {},
    val testTag: String,
)
