/*
 * Reads the radar card's settings from the "HomeScreen.Radar" Airlock feature once and caches them
 * for the lifetime of the singleton provider. The first call of getRadarCardMapConfig pulls four
 * values from the feature's configuration, passing a fallback for each one, logs them and stores
 * the resulting RadarCardConfig. Later calls return that same object and do not consult Airlock
 * again.
 */
package com.weather.Weather.daybreak.cards.radar

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.AirlockValueUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.config.ConfigException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RadarCardConfigProvider @Inject constructor(private val airlockManager: AirlockManager) : RadarMvpContract.CardConfigProvider {

    /**
     * Unset until the first successful read. It stays unset if that read throws, so the next call
     * tries again.
     */
    private lateinit var configuration: RadarCardConfig

    /**
     * Retrieves the Map configuration from Airlock
     */
    override fun getRadarCardMapConfig(): RadarCardConfig {
        if (::configuration.isInitialized) {
            return configuration
        }

        val feature: Feature = airlockManager.getFeature("HomeScreen.Radar")
        // A feature without configuration raises ConfigException to the caller, and nothing is
        // cached.
        val config = feature.configuration ?: throw ConfigException("invalid map config")

        val productCode = AirlockValueUtil.getConfigurationStringValue(config, "product_code", "twcRadarMosaic")
        val allowTimeStamp = AirlockValueUtil.getConfigurationBooleanValueWithDefault(config, "timestamp", false)
        val animated = AirlockValueUtil.getConfigurationBooleanValueWithDefault(config, "animated", false)
        val frameCount = AirlockValueUtil.getConfigurationIntValue(config, "frame_count", 2)

        LogUtil.d(TAG, LoggingMetaTags.TWC_MAP, "read radar card config productCode=%s timeStamp=%s animated=%s frameCount=%s", productCode, allowTimeStamp, animated, frameCount)

        configuration = RadarCardConfig(productCode, allowTimeStamp, animated, frameCount)
        return configuration
    }

    companion object {
        private const val TAG = "RadarCardConfigProvider"
    }
}
