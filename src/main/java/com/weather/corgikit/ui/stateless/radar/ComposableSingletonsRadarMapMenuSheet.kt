/*
 * Declares Compose preview entry points that render the radar map menu in two layouts,
 * RadarMapMenuSheet and RadarMapMenuSideCard. Each preview passes a different fake model from
 * RadarMapMenuPreviewFakes and the same shared actions object, so previews of one layout differ
 * only in the model. The functions are private and take no parameters, so only the preview tooling
 * uses them.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun invokeFreeSheetPreview() {
    // The sheet layout is previewed with the free, samsung and longCopy models.
    RadarMapMenuSheet(
        data = RadarMapMenuPreviewFakes.free,
        actions = RadarMapMenuPreviewFakes.actions,
    )
}

@Preview
@Composable
internal fun invokeSamsungSheetPreview() {
    RadarMapMenuSheet(
        data = RadarMapMenuPreviewFakes.samsung,
        actions = RadarMapMenuPreviewFakes.actions,
    )
}

@Preview
@Composable
internal fun invokeLongCopySheetPreview() {
    RadarMapMenuSheet(
        data = RadarMapMenuPreviewFakes.longCopy,
        actions = RadarMapMenuPreviewFakes.actions,
    )
}

@Preview
@Composable
internal fun invokeFreeCardPreview() {
    // The side card layout is previewed with the free, premiumPro and signedOut models.
    RadarMapMenuSideCard(
        data = RadarMapMenuPreviewFakes.free,
        actions = RadarMapMenuPreviewFakes.actions,
    )
}

@Preview
@Composable
internal fun invokePremiumProCardPreview() {
    RadarMapMenuSideCard(
        data = RadarMapMenuPreviewFakes.premiumPro,
        actions = RadarMapMenuPreviewFakes.actions,
    )
}

@Preview
@Composable
internal fun invokeSignedOutCardPreview() {
    RadarMapMenuSideCard(
        data = RadarMapMenuPreviewFakes.signedOut,
        actions = RadarMapMenuPreviewFakes.actions,
    )
}
