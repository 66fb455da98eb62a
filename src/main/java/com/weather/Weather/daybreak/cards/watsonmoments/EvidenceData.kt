/*
 * Carries the text, dial progress and weather icon values for the three evidence pages in one
 * immutable value.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

/**
 * Progress values drive the dial animations, and each dial text is shown next to its dial.
 */
data class EvidenceData (
    val humidityTitleText: String,
    val humidityDescriptionText: String,
    val coldTitleText: String,
    val coldDescriptionText: String,
    val fluTitleText: String,
    val fluDescriptionText: String,
    val humidityProgress: Float,
    val humidityDialText: String,
    val fluProgress: Float,
    val fluDialText: String,
    val wxIconCode: Int,
    val highText: String,
    val lowText: String,
    val evidenceOpenText: String,
    val evidenceCloseText: String
)
