package com.weather.corgikit.ui.stateless.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shared layout defaults for compact headers. */
object CompactHeaderDefaults {
    /**
     * Values are density-independent dp, so these constants give the same physical spacing across
     * screen densities.
     */
    val ContentHorizontalPadding = 16.dp
    val CollapsedTitleHeight = 32.dp
    val ContentBottomPadding = 80.dp
    val BelowTitleTopSpacing = 10.dp
    /** Default bottom inset for below-title content. */
    val BelowTitleBottomPadding: Dp = 72.dp
    val BelowTitleSheetClearance = 48.dp
    /** Vertical inset around the title on forecast page headers. */
    val ForecastPageTitleVerticalPadding = 16.dp
}
