/*
 * One forecast day for display: label, optional icon and precipitation chance, low/high
 * temperatures, optional texts.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.model

data class TravelForecastDay(
    val dayLabel: String,
    val iconCode: Int?,
    val precipChance: Int?,
    val low: Double,
    val high: Double,
    val narrative: String? = null,
    val conditionPhrase: String? = null,
)
