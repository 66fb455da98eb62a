/*
 * Bundles nullable display strings with a required PollenData for one allergy forecast item; the
 * last four strings default to null, so callers may leave them out.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

data class HealthAllergyTodayForecastItemData(
    val title: String?,
    val learnMoreLabel: String?,
    val pollenRiskPrefix: String?,
    val pollenRiskSuffix: String?,
    val pollenCountLabel: String?,
    val peakLabel: String?,
    val pollenData: PollenData,
    val insightText: String?,

    val v3Title: String? = null,
    val vsYesterdayLabel: String? = null,
    val averageLabel: String? = null,
    val riskAccessibilityDescription: String? = null,
)
