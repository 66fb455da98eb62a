/*
 * Groups current weather, the saved location, ad settings and vector map product times into one
 * value that compares by all four fields.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.map.dal.VectorMapsProductTimes
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.WeatherForLocation

data class WatsonData(val state: WeatherForLocation, val savedLocation: SavedLocation, val adConfig: ViewAdConfig, val timeSliceList: VectorMapsProductTimes)
