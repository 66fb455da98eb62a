/*
 * Picks the map style URL for the radar card from the map config: the URL of the "light" style for
 * the locale's lowercased country code. A fixed default style URL is returned whenever that lookup
 * cannot give one.
 */
package com.weather.Weather.daybreak.cards.radar

import com.weather.Weather.map.config.MapConfigProvider
import com.weather.util.config.ConfigException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.util.Locale

import javax.inject.Inject

class RadarMapStyleConfigProvider @Inject constructor(private val mapConfigProvider: MapConfigProvider) : RadarMvpContract.ConfigProvider {

    override fun getStyleFromMapConfig(locale: Locale): String {
        try {
            val mapConfig = mapConfigProvider.getMapConfig()
            for (style in mapConfig.mapStyles) {
                if ("light" == style.getId()) {
                    // A locale of en_US asks for "us". A null URL breaks out of the loop rather
                    // than trying further styles, so the default below is returned.
                    return style.getUrl(locale.getCountry().lowercase(Locale.getDefault())) ?: break
                }
            }
        } catch (e: ConfigException) {
            LogUtil.w("RadarConfig", LoggingMetaTags.TWC_MAP, "Pangea map config failed to load. return default value %s", "mapbox://styles/weather/ciovnwqic0020awm3k8yve2vt")
        }

        // Reached when no style has the id "light", when its URL is null, or when loading the
        // config failed.
        return "mapbox://styles/weather/ciovnwqic0020awm3k8yve2vt"
    }
}
