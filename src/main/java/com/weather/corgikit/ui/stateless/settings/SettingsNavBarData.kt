/*
 * Holds a back button's content description; onBackTap defaults to doing nothing.
 */
package com.weather.corgikit.ui.stateless.settings

data class SettingsNavBarData(
    val backContentDescription: String,
    val onBackTap: () -> Unit = {},
)
