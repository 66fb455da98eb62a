/*
 * Holds the display strings for today's allergy forecast as an immutable data class implementing
 * SduiViewModelData.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Only id and metersCubedString are non-null; the last four properties default to null, so a
 * constructor call may leave them out.
 */
data class HealthAllergyTodayForecastViewModelData(
    override val id: String,
    val title: String?,
    val learnMoreLabel: String?,
    val peakLabel: String?,
    val pollenType: String?,
    val pollenRiskLabel: String?,
    val pollenCountLabel: String?,
    val metersCubedString: String,
    val pollenRiskPollenTypeLabel: String?,
    val v3Title: String? = null,
    val vsYesterdayLabel: String? = null,
    val riskLabel: String? = null,
    val averageLabel: String? = null,
) : SduiViewModelData
