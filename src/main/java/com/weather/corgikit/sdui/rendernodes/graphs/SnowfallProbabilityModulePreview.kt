/*
 * Previews the snowfall probability card in light and dark themes by building a fixed UiState and
 * passing it straight to SnowfallProbabilityCard with a no-op tooltip callback.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * The visibility flag is ignored; the parameter only lets the reference match the card's
 * handleSnowfallTooltip type.
 */
private fun noOpBooleanAction(isTooltipVisible: Boolean) {
    /* no-op for preview */
}

@PreviewLightDark
@Composable
private fun SnowfallProbabilityPreview() {
    // Five x labels match five y values, and lastThresholdIndex 2 points at the third value, 0.7f,
    // the highest in the list.
    val uiState = SnowfallProbabilityViewModel.UiState(
        showChart = true,
        title = "Snowfall Probabilities: Next 12 Hrs",
        description = "Insight text",
        xLabels = listOf(
            "Label 1",
            "Label 2",
            "Label 3",
            "Label 4",
            "Label 5",
        ),
        yValues = listOf(
            0.1f,
            0.4f,
            0.7f,
            0.5f,
            0.3f,
        ),
        lastThresholdIndex = 2,
        expectedSnowfallTitle = "Expected Snowfall Amounts",
        snowfallTab1 = SnowfallAmount(tab = "Next 12 Hrs", amount = "1.0"),
        snowfallTab2 = SnowfallAmount(tab = "Next 24 Hrs", amount = "2.0"),
        snowfallTab3 = SnowfallAmount(tab = "Next 36 Hrs", amount = "3.0"),
    )
    // Both modifier and ruleParams are passed as null.
    SnowfallProbabilityCard(
        uiState = uiState,
        modifier = null,
        handleSnowfallTooltip = ::noOpBooleanAction,
        ruleParams = null,
    )
}
