/*
 * Holds the radar drawer's list of fifteen-minute intervals in an immutable list.
 */
package com.weather.corgikit.ui.impl.radar.data

import kotlinx.collections.immutable.ImmutableList

data class RadarFifteenMinuteModel(
    val intervals: ImmutableList<RadarFifteenMinuteInterval>,
)
