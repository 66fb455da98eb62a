/*
 * Maps risk levels to analytics labels, text keys and level strings, and maps integers back to
 * levels.
 */
@file:JvmName("RiskKt")

package com.weather.corgikit.sdui.rendernodes.risk

fun Risk.toAnalyticsRiskLevel(): String? = when (this) {
    Risk.Unknown -> null
    Risk.Neutral -> "neutral"
    Risk.Low -> "low"
    Risk.Moderate -> "moderate"
    Risk.High -> "high"
    Risk.VeryHigh -> "very_high"
}


/**
 * Both 0 and 1 give Low, so Neutral is never produced; any other number gives Unknown.
 */
fun Int.toRisk(): Risk = when (this) {
    0, 1 -> Risk.Low
    2 -> Risk.Moderate
    3 -> Risk.High
    4 -> Risk.VeryHigh
    else -> Risk.Unknown
}

fun Risk.getPollenRiskText(): String = when (this) {
    Risk.Unknown -> "--"
    Risk.Neutral -> "WellBeing:neutral"
    Risk.Low -> "WellBeing:Low"
    Risk.Moderate -> "WellBeing:moderate"
    Risk.High -> "WellBeing:high"
    Risk.VeryHigh -> "WellBeing:veryHigh"
}

/**
 * Unlike the analytics label, Neutral and Unknown give null here, and the top level uses a space
 * instead of an underscore.
 */
fun Risk.toRiskLevelString() = when (this) {
    Risk.Low -> "low"
    Risk.Moderate -> "moderate"
    Risk.High -> "high"
    Risk.VeryHigh -> "very high"
    else -> null
}
