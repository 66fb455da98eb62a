package com.weather.corgikit.sdui.rendernodes.allergies

import kotlinx.collections.immutable.ImmutableList

/** Bars and axis label indices for the hourly chart. */
data class HourlyPollenWindowResult(
    val bars: ImmutableList<HourBar>,
    val axisLabelIndices: ImmutableList<Int>,
)
