/*
 * Shows SpeciesBreakdownContent inside RewriteTheme in four Compose previews, each with
 * previewItems data and a no-op onSelectSpecies; they differ only in the previewItems arguments
 * and the trackingLabel.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.resources.RewriteTheme

@Preview
@Composable
private fun themedIntroSpeciesPreview() {
    RewriteTheme {
        SpeciesBreakdownContent(
            items = previewItems(),
            onSelectSpecies = {},
            trackingLabel = "WellBeing:pollenSpeciesIntro"
        )
    }
}

@Preview
@Composable
private fun themedHighRiskSpeciesPreview() {
    RewriteTheme {
        // Overrides all six count and risk arguments so the tree, grass and weed rows show Low,
        // High and VeryHigh side by side.
        SpeciesBreakdownContent(
            items = previewItems(
                treeCount = 32,
                treeRisk = Risk.Low,
                grassCount = 87,
                grassRisk = Risk.High,
                weedCount = 48,
                weedRisk = Risk.VeryHigh,
            ),
            onSelectSpecies = {},
            trackingLabel = "WellBeing:pollenSpeciesIntro"
        )
    }
}

@Preview
@Composable
private fun themedBreakdownPreview() {
    RewriteTheme {
        // The only preview with a null trackingLabel.
        SpeciesBreakdownContent(
            items = previewItems(),
            onSelectSpecies = {},
            trackingLabel = null,
        )
    }
}

@Preview
@Composable
private fun themedUnknownRiskSpeciesPreview() {
    RewriteTheme {
        // Pairs an Unknown weed risk with a null weed count for the missing-data case; the other
        // arguments keep their previewItems defaults.
        SpeciesBreakdownContent(
            items = previewItems(
                weedRisk = Risk.Unknown,
                weedCount = null,
            ),
            onSelectSpecies = {},
            trackingLabel = "WellBeing:pollenSpeciesIntro"
        )
    }
}
