/*
 * Previews RadarMapMenu in five fixture states, samsung, signedOut, premiumPro, free and longCopy,
 * all taken from RadarMapMenuPreviewFakes.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewRadarMapMenuSamsung() = with(RadarMapMenuPreviewFakes) {
    RadarMapMenu(samsung, actions)
}

@Preview
@Composable
private fun PreviewRadarMapMenuSignedOut() = with(RadarMapMenuPreviewFakes) {
    RadarMapMenu(signedOut, actions)
}

@Preview
@Composable
private fun PreviewRadarMapMenuPremiumPro() = with(RadarMapMenuPreviewFakes) {
    RadarMapMenu(premiumPro, actions)
}

@Preview
@Composable
private fun PreviewRadarMapMenuFree() = with(RadarMapMenuPreviewFakes) {
    RadarMapMenu(free, actions)
}

@Preview
@Composable
private fun PreviewRadarMapMenuLongCopy() = with(RadarMapMenuPreviewFakes) {
    RadarMapMenu(longCopy, actions)
}
