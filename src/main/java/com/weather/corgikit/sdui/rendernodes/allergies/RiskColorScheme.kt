/*
 * Contract for a palette that gives each risk level (low, moderate, high, very high, and unknown)
 * both a color and a matching text color.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.ui.graphics.Color

interface RiskColorScheme {
    val lowRiskColor: Color
    val moderateRiskColor: Color
    val highRiskColor: Color
    val veryHighRiskColor: Color
    val unknownRiskColor: Color

    val lowRiskTextColor: Color
    val moderateRiskTextColor: Color
    val highRiskTextColor: Color
    val veryHighRiskTextColor: Color
    val unknownRiskTextColor: Color
}
