package com.weather.corgikit.ui.stateless.settings

/**
 * One label / value row on the account details screen. The caller chooses [trailingIcon]
 * and whether the value is shown muted ([isValueMuted]); [onTap] is the row's tap action.
 */
data class AccountFieldData(
    val key: String,
    val label: String,
    val value: String,
    val trailingIcon: Int,
    val isValueMuted: Boolean = false,
    val onTap: () -> Unit = {},
)
