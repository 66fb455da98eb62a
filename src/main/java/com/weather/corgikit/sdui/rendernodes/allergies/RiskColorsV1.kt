/*
 * Holds the V1 risk palette: a fill color and a text color for each of five risk levels.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.ui.graphics.Color

/**
 * riskColorsV1 fills this with matching fill and text pairs.
 */
data class RiskColorsV1(
    override val unknownRiskColor: Color,
    override val lowRiskColor: Color,
    override val moderateRiskColor: Color,
    override val highRiskColor: Color,
    override val veryHighRiskColor: Color,
    override val unknownRiskTextColor: Color,
    override val lowRiskTextColor: Color,
    override val moderateRiskTextColor: Color,
    override val highRiskTextColor: Color,
    override val veryHighRiskTextColor: Color,
) : RiskColorScheme
