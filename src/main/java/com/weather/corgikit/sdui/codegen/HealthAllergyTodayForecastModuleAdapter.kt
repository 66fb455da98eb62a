/*
 * Describes one server-driven UI module as a data class that Moshi builds from JSON and that
 * implements SduiNodeDefinition. Shared node metadata has fixed defaults, while the remaining
 * fields carry the module's display labels and the actions for a learn-more tap.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's JSON adapter at compile time, and properties with defaults keep
 * those values when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class HealthAllergyTodayForecastModuleAdapter(
    override val _type: String = "Module:Health Allergy Today Forecast",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String?,
    val learnMore: String?,
    val peakLabel: String?,
    val pollenType: String?,
    val pollenRiskLabel: String?,
    val pollenCountLabel: String?,
    val pollenRiskPollenTypeLabel: String?,
    val onLearnMoreTapped: ImmutableList<Action>? = null,
    val v3Title: String? = null,
    val vsYesterdayLabel: String? = null,
    val riskLabel: String? = null,
    val averageLabel: String? = null,
) : SduiNodeDefinition
