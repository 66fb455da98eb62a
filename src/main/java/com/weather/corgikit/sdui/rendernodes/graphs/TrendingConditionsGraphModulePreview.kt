/*
 * Shows two light and dark previews of the trending conditions graph shimmer. One passes
 * shouldCalculate24HrLabel as true and the other leaves it at its default.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark

@PreviewLightDark
@Composable
private fun TrendingConditionsShimmerTruePreview() {
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Sets the 24-hour label flag explicitly to true.
        TrendingConditionsGraphShimmer(
            shouldCalculate24HrLabel = true,
        )
    }
}

@PreviewLightDark
@Composable
private fun TrendingConditionsShimmerFalsePreview() {
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Omits the argument, so the parameter's declared default is used.
        TrendingConditionsGraphShimmer()
    }
}
