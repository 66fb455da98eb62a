package com.weather.Weather.daybreak.cards.hurricane

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.tropical.Storms
import com.weather.dal2.locations.SavedLocation

/**
 * Information used to render the view
 */
data class HurricaneData(
    val stormDataList: Storms,
    val currentLocation: SavedLocation,
    val adConfig: ViewAdConfig
)
