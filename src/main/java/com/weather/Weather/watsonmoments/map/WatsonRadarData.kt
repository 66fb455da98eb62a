/*
 * Holds the location, cold-and-flu data and title for one rendered result.
 */
package com.weather.Weather.watsonmoments.map

import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.ColdAndFlu

data class WatsonRadarData(val location: SavedLocation?, val coldAndFlu: ColdAndFlu?, val title: String)
