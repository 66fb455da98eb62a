/*
 * Carries a permission card's texts and two tap callbacks, each a no-op unless supplied.
 */
package com.weather.corgikit.ui.stateless.notifications

data class LocationPermissionCardData(
    val title: String,
    val body: String,
    val settingsLabel: String,
    val dismissLabel: String,
    val onSettingsTap: () -> Unit = {},
    val onDismissTap: () -> Unit = {},
)
