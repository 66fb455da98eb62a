/*
 * Pairs an indicator label and menu title with the selectable timeline speed options.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

data class RadarSpeedControlData(
    val indicatorLabel: String,
    val menuTitle: String,
    val options: ImmutableList<RadarSpeedOptionData>,
)
