/*
 * Experiment settings for interstitials and Braze, read through Moshi. Any absent JSON key falls
 * back to its default: an empty exit-page list, both flags true, and the type TYPE.
 */
package com.weather.helios.interstitial

import com.squareup.moshi.JsonClass
import com.weather.experiments.ExperimentData

@JsonClass(generateAdapter = true)
data class InterstitialBrazeExpData(
    override val type: String = TYPE,
    // list of screens
    val pageEnabledExit: List<String> = emptyList(),
    val enableBraze: Boolean = true,
    val enableInterstitial: Boolean = true
) : ExperimentData() {
    companion object {
        const val TYPE = "InterstitialBrazeExpData"
    }
}
