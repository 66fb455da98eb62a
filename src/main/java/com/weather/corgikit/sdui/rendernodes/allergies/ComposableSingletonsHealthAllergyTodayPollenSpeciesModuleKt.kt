/*
 * Supplies preview lambdas that render SpeciesBreakdownContent with sample species items, each
 * plain variant paired with one that wraps it in RewriteTheme. The plain variants differ only in
 * intro key and item values, and all pass an empty callback so interactions do nothing. Themed
 * variants read their plain counterpart when the object initializes, so each plain property must
 * stay declared above the one that uses it.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.resources.RewriteTheme

object ComposableSingletonsHealthAllergyTodayPollenSpeciesModuleKt {
    internal val introPreviewContent: @Composable () -> Unit = {
        SpeciesBreakdownContent("WellBeing:pollenSpeciesIntro", previewItems(), {})
    }

    /**
     * Reads introPreviewContent during object initialization, which runs in declaration order;
     * placed above it, this would capture null.
     */
    internal val themedIntroPreviewContent: @Composable () -> Unit = {
        RewriteTheme(content = introPreviewContent)
    }

    internal val highRiskPreviewContent: @Composable () -> Unit = {
        SpeciesBreakdownContent(
            "WellBeing:pollenSpeciesIntro",
            previewItems(32, Risk.Low, 87, Risk.High, 48, Risk.VeryHigh),
            {},
        )
    }

    internal val themedHighRiskPreviewContent: @Composable () -> Unit = {
        RewriteTheme(content = highRiskPreviewContent)
    }

    // Third species has no value and an unknown risk; the others use the defaults
    internal val unknownRiskPreviewContent: @Composable () -> Unit = {
        SpeciesBreakdownContent(
            "WellBeing:pollenSpeciesIntro",
            previewItems(ragweedIndex = null, ragweedRisk = Risk.Unknown),
            {},
        )
    }

    internal val themedUnknownRiskPreviewContent: @Composable () -> Unit = {
        RewriteTheme(content = unknownRiskPreviewContent)
    }

    // Same items as the intro preview, but without an intro text
    internal val emptyPreviewContent: @Composable () -> Unit = {
        SpeciesBreakdownContent(null, previewItems(), {})
    }

    internal val themedEmptyPreviewContent: @Composable () -> Unit = {
        RewriteTheme(content = emptyPreviewContent)
    }
}
