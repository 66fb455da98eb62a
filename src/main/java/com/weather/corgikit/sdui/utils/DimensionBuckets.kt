package com.weather.corgikit.sdui.utils

import androidx.compose.ui.unit.Dp

/**
 * One screen-size bucket: the dp range of widths and the dp range of heights it covers, each as
 * (from, to).
 */
internal data class DimensionBuckets(
    val width: Pair<Dp, Dp>,
    val height: Pair<Dp, Dp>,
)
