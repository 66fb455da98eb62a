/*
 * Builds the static map address for the flu card from a saved location's latitude and longitude,
 * the configured level of detail, the given layer and the combined time slice, always at the
 * 400x300 viewport.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

import com.weather.Weather.widgets.StaticMapConfig
import com.weather.Weather.widgets.StaticMapParams
import com.weather.Weather.widgets.ViewPort
import com.weather.dal2.TwcDataServer
import com.weather.dal2.locations.SavedLocation
import javax.inject.Inject

/**
 * Flu Moment map provider
 */
class FluMapProvider @Inject internal constructor(private val stringProvider: FluStringProvider) : FluMvpContract.MapProvider {

    /**
     * Provides the formatted static map path
     */
    fun provideMapPath(location: SavedLocation?, layer:String, combinedTimeSlice:String): String {
        // Stays empty when the location is null, so callers get an empty string instead of a map
        // address.
        var staticMapsUrl = ""

        location?.let {
            val levelOfDetail = stringProvider.provideMapLevelOfDetail()
            val params = StaticMapParams (TwcDataServer.getV3ApiKey(), it.lat, it.lng, ViewPort.w400xh300, levelOfDetail, layer, combinedTimeSlice = combinedTimeSlice)
            staticMapsUrl = StaticMapConfig.getParametrizedStaticMapsUrlCombineTimeSlice(params)
        }

        return staticMapsUrl
    }
}
