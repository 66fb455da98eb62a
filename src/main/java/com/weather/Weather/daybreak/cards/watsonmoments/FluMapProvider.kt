/*
 * Builds a static map image URL for a saved location. It uses a fixed 400 by 300 viewport, a
 * detail level from WatsonStringProvider, and the given layer and time slice. A null location
 * yields an empty string.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import com.weather.Weather.widgets.StaticMapConfig
import com.weather.Weather.widgets.StaticMapParams
import com.weather.Weather.widgets.ViewPort
import com.weather.dal2.TwcDataServer
import com.weather.dal2.locations.SavedLocation

import javax.inject.Inject

class FluMapProvider @Inject constructor(private val stringProvider: WatsonStringProvider) : WatsonMvpContract.MapProvider {

    override fun provideMapPath(location: SavedLocation?, layer: String, combinedTimeSlice: String): String {
        // return@let hands the URL out of the let block, and the elvis applies only to a null
        // location.
        return location?.let {
            val viewPort = ViewPort.w400xh300
            val ql = stringProvider.provideMapLevelOfDetail()
            // The parameters combine location, viewport, detail level, layer and combined time slice.
            val params = StaticMapParams(TwcDataServer.getV3ApiKey(), it.lat, it.lng, viewPort, ql, layer, combinedTimeSlice = combinedTimeSlice)
            val url = StaticMapConfig.getParametrizedStaticMapsUrlCombineTimeSlice(params)
            return@let url
        } ?: ""
    }
}
