package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

/**
 * A single health or safety factor item (Pollen, Air Quality, UV, Pavement Temperature).
 */
data class HealthFactorItem(
    val type: HealthFactorType,
    val title: String,
    val riskLevel: RiskLevel,
    val riskLevelLabel: String,
    val description: String? = null,
    val isClickable: Boolean = false,
    val translateTitle: Boolean = false,
)
