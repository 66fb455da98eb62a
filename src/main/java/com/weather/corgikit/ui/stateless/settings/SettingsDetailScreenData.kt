/*
 * Carries the title and test tag for one settings detail screen.
 */
package com.weather.corgikit.ui.stateless.settings

data class SettingsDetailScreenData(
    val title: String,
    val testTag: String,
)
