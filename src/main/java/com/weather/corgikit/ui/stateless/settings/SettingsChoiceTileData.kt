/*
 * One choice tile, unselected and with a no-op tap unless told otherwise.
 */
package com.weather.corgikit.ui.stateless.settings

data class SettingsChoiceTileData(
    val key: String,
    val title: String,
    val subtitle: String,
    val icon: Int,
    val isSelected: Boolean = false,
    val onTap: () -> Unit = {},
)
