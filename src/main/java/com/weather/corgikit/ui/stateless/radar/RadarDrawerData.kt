/*
 * Groups the drawer's expand and collapse labels with three titled modules: accumulation,
 * fifteen-minute items and daily rows.
 */
package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

data class RadarDrawerData(
    val expandLabel: String,
    val collapseLabel: String,
    val accumulation: RadarDrawerModule<RadarAccumulationData>,
    val fifteenMinute: RadarDrawerModule<ImmutableList<RadarFifteenMinuteItem>>,
    val daily: RadarDrawerModule<ImmutableList<RadarDailyRow>>,
)
