/*
 * Groups rows under a section title; by default, rows start empty and testTag is appExperience.
 */
package com.weather.corgikit.ui.stateless.settings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class AppExperienceSectionData(
    val title: String,
    val rows: ImmutableList<AppExperienceRowData> = persistentListOf(),
    val testTag: String = "appExperience",
)
