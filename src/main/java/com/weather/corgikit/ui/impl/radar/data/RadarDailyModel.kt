/*
 * Wraps the radar daily forecast days in an immutable list.
 */
package com.weather.corgikit.ui.impl.radar.data

import kotlinx.collections.immutable.ImmutableList

data class RadarDailyModel(
    val days: ImmutableList<RadarDailyDay>,
)
