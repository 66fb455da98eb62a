/*
 * Renders three design-time previews of RadarLayerChicletRow, each fed the fake chiclets that
 * RadarPreviewFakes builds for one key ("radar", "radar_72hr", "temperature"), so the variants can
 * be compared side by side.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.getAppColors

@Preview
@Composable
private fun PreviewRadarLayerChicletRow() {
    // The Box paints the app's dove color behind the row and anchors it top-left, so the row shows
    // at its own size.
    Box(
        modifier = Modifier.background(getAppColors().dove),
        contentAlignment = Alignment.TopStart,
    ) {
        // Both callbacks are empty lambdas, so interactions do nothing in the preview.
        RadarLayerChicletRow(
            RadarPreviewFakes.chiclets("radar"),
            {},
            {},
        )
    }
}

@Preview
@Composable
private fun PreviewRadar72hrChicletRow() {
    Box(
        modifier = Modifier.background(getAppColors().dove),
        contentAlignment = Alignment.TopStart,
    ) {
        RadarLayerChicletRow(
            RadarPreviewFakes.chiclets("radar_72hr"),
            {},
            {},
        )
    }
}

@Preview
@Composable
private fun PreviewTemperatureChicletRow() {
    Box(
        modifier = Modifier.background(getAppColors().dove),
        contentAlignment = Alignment.TopStart,
    ) {
        RadarLayerChicletRow(
            RadarPreviewFakes.chiclets("temperature"),
            {},
            {},
        )
    }
}
