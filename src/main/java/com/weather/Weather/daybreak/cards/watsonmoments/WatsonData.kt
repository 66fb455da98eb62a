/*
 * Bundles weather state, saved location, ad configuration and map product times into one data
 * class value with generated equality and copy.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.map.dal.VectorMapsProductTimes
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.WeatherForLocation

data class WatsonData (
        val state: WeatherForLocation,
        val savedLocation: SavedLocation,
        val adConfig: ViewAdConfig,
        val timeSliceList: VectorMapsProductTimes
)
