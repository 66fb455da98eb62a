package com.weather.Weather.daybreak.cards.watsonmoments

/**
 * All fields have defaults, so WatsonTriggerData() builds an empty placeholder instance.
 */
data class WatsonTriggerData(
    val header: String = "",
    val insight: String = "",
    val cta: String = "",
    val medianDayIndex: Int = 0,
    val mapLegendDay: String = "",
    val mapLegendRiskLevel: String = "",
    val mapLegendColor: String = "#FFFFFFFF", //hex code for color
    val evidenceDial: Int = 0 //number to display on the dial
)
