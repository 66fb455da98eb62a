/*
 * Holds a licenses screen's title and its license rows, which default to an empty immutable list.
 */
package com.weather.corgikit.ui.stateless.settings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class LicensesScreenData(
    val title: String,
    val licenses: ImmutableList<LicenseRowData> = persistentListOf() // Immutable list
)
