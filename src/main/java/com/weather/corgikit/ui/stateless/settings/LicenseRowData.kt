package com.weather.corgikit.ui.stateless.settings

/**
 * One tappable license row: a project text and a trailing icon.
 *
 * @property key Identifier of the row.
 * @property project The project text shown in the row.
 * @property trailingIcon Resource id of the trailing icon.
 * @property onTap Invoked when the row is tapped; does nothing by default.
 */
data class LicenseRowData(
    val key: String,
    val project: String,
    val trailingIcon: Int,
    val onTap: () -> Unit = {},
)
