package com.weather.Weather.daybreak.cards.watsonmoments

import com.weather.Weather.config.StaticMapConfig
import com.weather.Weather.map.StaticMapCacheKey
import com.weather.Weather.map.ViewPort
import com.weather.dal2.locations.SavedLocation

import javax.inject.Inject

/**
 * Builds the static flu map URL at a fixed 400x300 viewport.
 */
class FluMapProvider @Inject constructor(private val stringProvider: WatsonStringProvider) : WatsonMvpContract.MapProvider {

    /**
     * Returns an empty string instead of a URL when location is null.
     */
    override fun provideMapPath(location: SavedLocation?, layer: String, combinedTimeSlice: String): String {
        return location?.let {
            val viewPort = ViewPort.w400xh300
            val ql = stringProvider.provideMapLevelOfDetail()
            // The key combines location, viewport, detail level, layer and combined time slice.
            val cacheKey = StaticMapCacheKey.getKey(it, viewPort, ql, layer, null, null, combinedTimeSlice)
            val url = StaticMapConfig.getInstance().getParametrizedStaticMapsUrlCombineTimeSlice(cacheKey)
            return@let url
        } ?: ""
    }
}
