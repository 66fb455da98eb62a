/*
 * Holds the settings for a risk map paired with an insight, as view-model data.
 */
package com.weather.corgikit.sdui.rendernodes.riskmap

import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Only id, riskColors, riskLevels and mapConfig must be given; the other fields default to null,
 * and every field except id and mapConfig can be reassigned.
 */
data class RiskMapWithInsightModel(
    override val id: String,
    var mapType: String? = null,
    var textColor: String? = null,
    var riskColors: Map<String, String>,
    var riskLevels: List<String>,
    var watsonIcon: String? = null,
    var forecastTitle: String? = null,
    var labelTextColor: String? = null,
    var forecastTimeline: String? = null,
    var hasWatsonInsight: String? = null,
    var selectedLabelTextColor: String? = null,
    var selectedLabelBackgroundColor: String? = null,
    val mapConfig: MapConfig
) : SduiViewModelData
