/*
 * One keyed, labelled on/off option whose onToggle defaults to a no-op.
 */
package com.weather.corgikit.ui.stateless.notifications

data class SignificantWeatherOption(
    val key: String,
    val label: String,
    val isOn: Boolean = false,
    val onToggle: (Boolean) -> Unit = {},
)
