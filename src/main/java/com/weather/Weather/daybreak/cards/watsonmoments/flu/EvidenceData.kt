/*
 * Carries what EvidencePagerAdapter shows: humidity, cold and flu titles and descriptions, dial
 * progress and labels for humidity and flu, and the cold page's icon code with high/low text.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

data class EvidenceData(val humidityTitleText: String, val humidityDescriptionText: String,
                   val coldTitleText: String, val coldDescriptionText: String,
                   val fluTitleText: String, val fluDescriptionText: String,
                   val humidityProgress: Float, val humidityDialText: String,
                   val fluProgress: Float, val fluDialText: String,
                   val wxIconCode: Int, val highText: String, val lowText: String,
                   val evidenceOpenText: String, val evidenceCloseText: String)
