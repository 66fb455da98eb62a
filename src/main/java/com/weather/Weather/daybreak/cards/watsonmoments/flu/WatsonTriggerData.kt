/*
 * Holds trigger text and map-legend details; every field has a default, giving blank strings, zero
 * indexes and an opaque white legend color.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

data class WatsonTriggerData(
        val header: String = "",
        val insight: String = "",
        val cta: String = "",
        val medianDayIndex: Int = 0,
        val mapLegendDay: String = "",
        val mapLegendRiskLevel: String = "",
        val mapLegendColor: String = "#FFFFFFFF",
        val evidenceDial: Int = 0
)
