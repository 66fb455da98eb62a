/*
 * Plain value type for one subtab: its label, test tag, and an enabled flag that defaults to true.
 */
package com.weather.corgikit.ui.stateless.components

data class SubtabShelfTab(
    val label: String,
    val testTag: String,
    val enabled: Boolean = true,
)
