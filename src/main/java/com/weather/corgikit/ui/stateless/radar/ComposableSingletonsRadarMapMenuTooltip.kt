/*
 * Previews RadarMapMenuTooltipBubble with two shared fake tooltips and one tooltip built in place,
 * all through the single tooltip parameter.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun invokeTooltipPreview() {
    RadarMapMenuTooltipBubble(tooltip = RadarMapMenuPreviewFakes.tooltip)
}

@Preview
@Composable
private fun invokeTooltipDataPreview() {
    // This preview builds its RadarMapMenuTooltipData from literal title, description and dismiss
    // label strings instead of taking a fake object.
    RadarMapMenuTooltipBubble(
        tooltip = RadarMapMenuTooltipData(
            title = "New layers",
            description = "Tap here to customize.",
            dismissLabel = "Close",
        ),
    )
}

@Preview
@Composable
private fun invokeLongTooltipPreview() {
    RadarMapMenuTooltipBubble(tooltip = RadarMapMenuPreviewFakes.tooltipLongCopy)
}
