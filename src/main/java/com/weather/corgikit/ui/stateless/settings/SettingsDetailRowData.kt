/*
 * Describes one settings detail row. Only key and title must be given; every optional field
 * defaults to null, regular title emphasis, or a no-op onTap.
 */
package com.weather.corgikit.ui.stateless.settings

data class SettingsDetailRowData(
    val key: String,
    val title: String,
    val description: String? = null,
    val icon: Int? = null,
    val trailingIcon: Int? = null,
    val titleEmphasis: SettingsRowEmphasis = SettingsRowEmphasis.Regular,
    val testTag: String? = null,
    val trailingIconTestTag: String? = null,
    val onTap: () -> Unit = {},
)
