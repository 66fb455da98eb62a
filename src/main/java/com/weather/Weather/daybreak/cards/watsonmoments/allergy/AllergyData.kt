/*
 * Pairs one location's weather with the allergy card's ad configuration, as a single combined
 * value.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.dal2.weatherdata.WeatherForLocation

data class AllergyData(
    val weather: WeatherForLocation,
    val adConfig: ViewAdConfig
)
