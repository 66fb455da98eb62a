/*
 * Holds one toggle row's label, on state, change callback and test tag.
 */
package com.weather.corgikit.ui.stateless.settings

data class SettingsLabelledToggleData(
    val label: String,
    val isOn: Boolean,
    val onToggle: (Boolean) -> Unit = {},
    val testTag: String,
)
