package com.weather.corgikit.ui.stateless.settings

/** Stateless content for the Retro Mode screen. */
data class RetroModeScreenData(
    val title: String,
    val retro: SettingsLabelledToggleData,
    val music: SettingsLabelledToggleData? = null,
)
