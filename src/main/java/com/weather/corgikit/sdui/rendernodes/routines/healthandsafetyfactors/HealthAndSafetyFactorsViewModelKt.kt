/*
 * Maps a factor's level text to a RiskLevel bucket.
 */
@file:JvmName("HealthAndSafetyFactorsViewModelKt")

package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

/**
 * The text is lowercased first, so "Very High" maps to High. Any unlisted text gives Unknown.
 */
internal fun String.toHealthRiskLevel(): RiskLevel = when (lowercase()) {
    "good", "low" -> RiskLevel.Okay
    "moderate" -> RiskLevel.Moderate
    "high", "very high", "unhealthy", "unhealthy for sensitive groups",
    "very unhealthy", "hazardous", "extreme" -> RiskLevel.High
    else -> RiskLevel.Unknown
}
