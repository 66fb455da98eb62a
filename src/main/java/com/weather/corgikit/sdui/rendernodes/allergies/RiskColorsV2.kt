/*
 * Holds a fill color and a text color for each of five risk levels, and supplies them through
 * RiskColorScheme.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.ui.graphics.Color

/**
 * As a data class, it compares by value, and copy() can build a variant that changes only some
 * colors.
 */
data class RiskColorsV2(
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
