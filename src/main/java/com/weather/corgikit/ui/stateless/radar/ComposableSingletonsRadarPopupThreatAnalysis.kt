/*
 * Previews ThreatAnalysisPreview once for each PremiumFeatureVisibility value: Available, Upsell
 * and Hidden. Each state comes from RadarPopupPreviewFakes.threatAnalysis, so the three renderings
 * differ only in the visibility passed in.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.context.PremiumFeatureVisibility

@Preview
@Composable
private fun invokeAvailableThreatPreview() {
    ThreatAnalysisPreview(
        state = RadarPopupPreviewFakes.threatAnalysis(PremiumFeatureVisibility.Available),
    )
}

@Preview
@Composable
private fun invokeUpsellThreatPreview() {
    ThreatAnalysisPreview(
        state = RadarPopupPreviewFakes.threatAnalysis(PremiumFeatureVisibility.Upsell),
    )
}

@Preview
@Composable
private fun invokeHiddenThreatPreview() {
    ThreatAnalysisPreview(
        state = RadarPopupPreviewFakes.threatAnalysis(PremiumFeatureVisibility.Hidden),
    )
}
