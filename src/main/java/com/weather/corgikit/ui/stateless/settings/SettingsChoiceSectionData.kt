/*
 * Groups choice tiles under a title with a selection mode; tiles default to an empty persistent
 * list.
 */
package com.weather.corgikit.ui.stateless.settings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SettingsChoiceSectionData(
    val title: String,
    val selectionMode: SettingsSelectionMode,
    val tiles: ImmutableList<SettingsChoiceTileData> = persistentListOf(),
    val testTag: String,
)
