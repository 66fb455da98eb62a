/*
 * Models the allergy card's three display states: loading, a failure holding its Throwable, and
 * loaded results with weather, ad configuration and allergy trigger data.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.dal2.weatherdata.WeatherForLocation

sealed class AllergyViewState {

    object Loading : AllergyViewState()

    data class Error(private val error: Throwable) : AllergyViewState()

    data class Results(
        private val weather: WeatherForLocation,
        val adConfig: ViewAdConfig,
        val allergyTriggerData: AllergyTriggerData
        ) : AllergyViewState()
}
