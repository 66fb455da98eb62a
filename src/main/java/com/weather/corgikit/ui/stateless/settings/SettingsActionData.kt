/*
 * One settings action with a label, a test tag and a tap callback that does nothing by default.
 */
package com.weather.corgikit.ui.stateless.settings

data class SettingsActionData(
    val label: String,
    val onTap: () -> Unit = {},
    val testTag: String,
)
