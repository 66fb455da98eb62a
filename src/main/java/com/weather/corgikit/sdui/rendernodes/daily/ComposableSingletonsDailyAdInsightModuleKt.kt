/*
 * Holds two composable lambdas for the ad insight module's loading state: the module's whole
 * shimmer, and a shimmering image placeholder that spans the full width.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weather.util.ui.compose.shimmer

internal val dailyAdInsightShimmerContent: @Composable () -> Unit = {
    DailyAdInsightShimmer()
}

/**
 * The fixed aspect ratio sets the height from the width, so the placeholder keeps its shape on any
 * screen width.
 */
internal val dailyAdInsightImageShimmerContent: @Composable () -> Unit = {
    Box(Modifier.fillMaxWidth().aspectRatio(1.196319f).shimmer())
}
