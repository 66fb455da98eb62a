/*
 * Models the three states of the flu card: loading, failed with a throwable, or showing results
 * built from weather data, ad settings, title, link, optional evidence and trigger data.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.dal2.weatherdata.WeatherForLocation

sealed class FluViewState {
    object Loading: FluViewState()
    class Error(val error: Throwable): FluViewState() {
        /**
         * Two Error states are equal when their throwables are equal, so equality depends on the
         * throwable's own equals.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is Error -> error == other.error
                else -> false
            }
        }
        override fun hashCode(): Int = error.hashCode()
        override fun toString(): String = "Error(error=$error)"
    }
    data class Results(
        var weatherForLocation: WeatherForLocation,
        var adConfig: ViewAdConfig,
        val title: String,
        val url: String,
        val evidenceData: EvidenceData?,
        val watsonTriggerData: WatsonTriggerData
        ): FluViewState()
}
