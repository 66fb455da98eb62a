/*
 * Pairs a title with an immutable list of float bar values.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import kotlinx.collections.immutable.ImmutableList

data class ProgressBarValues(
    val title: String,
    val barValues: ImmutableList<Float>
)
