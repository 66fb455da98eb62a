/*
 * Describes one settings section; trailingIcon is optional and onTap defaults to a no-op.
 */
package com.weather.corgikit.ui.stateless.settings

data class SettingsSectionData(
    val key: String,
    val title: String,
    val description: String,
    val icon: Int,
    val trailingIcon: Int? = null,
    val onTap: () -> Unit = {},
)
