/*
 * Carries the screen title and its rows; rows default to an empty immutable list.
 */
package com.weather.corgikit.ui.stateless.settings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class AdditionalResourcesScreenData(
    val title: String,
    val rows: ImmutableList<SettingsDetailRowData> = persistentListOf(),
)
