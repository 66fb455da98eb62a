/*
 * Immutable pollen reading for one named type; counts, delta and risk level may be null, but risk
 * text and type name may not.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.Risk

data class PollenData(
    val pollenCountPeak: Int?,
    val pollenCountAvg: Int?,
    val pollenCountDelta: PollenCountDelta?,
    val pollenRiskText: String,
    val pollenRisk: Risk?,
    val pollenTypeName: String,
    val pollenTypeNameLowercase: String? = null,
)
