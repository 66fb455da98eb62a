/*
 * Builds the static radar map image URL centered on a location's coordinates, using the V3 API
 * key, a fixed viewport and parameters, and a configurable product code. A null location gives an
 * empty string.
 */
package com.weather.Weather.daybreak.cards.radar

import com.weather.Weather.airlock.AirlockFeatureFactory
import com.weather.Weather.widgets.StaticMapConfig
import com.weather.Weather.widgets.StaticMapParams
import com.weather.Weather.widgets.ViewPort
import com.weather.dal2.TwcDataServer
import com.weather.dal2.locations.SavedLocation

import javax.inject.Inject

class RadarMapProvider @Inject constructor(
    private val featureFactory: AirlockFeatureFactory
) : RadarMvpContract.MapProvider {

    override fun provideMapPath(location: SavedLocation?): String {
        return (location?.let {
            // Falls back to twcRadarHcMosaic both when the feature has no configuration and when
            // the key is absent.
            val productCode = featureFactory.create("HomeScreen.Radar").configuration?.optString("product_code", "twcRadarHcMosaic") ?: "twcRadarHcMosaic"
            StaticMapConfig.getParametrizedStaticMapsUrl(
              StaticMapParams(
                  TwcDataServer.getV3ApiKey(), it.lat, it.lng,
                  ViewPort.w800xh600,
                  7,
                  productCode
              )
            )
        })?: ""
    }
}
