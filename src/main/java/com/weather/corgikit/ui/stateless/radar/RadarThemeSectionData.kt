/*
 * Groups theme options under one titled section, with the options list kept immutable.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

data class RadarThemeSectionData(
    val title: String,
    val options: ImmutableList<RadarThemeOptionData>,
)
