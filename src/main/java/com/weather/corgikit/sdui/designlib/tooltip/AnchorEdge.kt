package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Negative values are negated, e.g. -8.dp gives 8.dp; NaN fails the comparison and comes back
 * unchanged.
 */
val Dp.absoluteValue: Dp get() = if (this < 0.dp) -this else this
