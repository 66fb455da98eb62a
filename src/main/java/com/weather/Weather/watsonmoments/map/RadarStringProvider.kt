/*
 * Reads the radar module title from the configuration of one Airlock feature, returning an empty
 * string when no value is found.
 */
package com.weather.Weather.watsonmoments.map

import com.weather.Weather.airlock.AirlockValueUtil
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

class RadarStringProvider @Inject constructor(private val airlockManager: AirlockManager) {
    /**
     * @return a title provided by airlock or an empty string
     */
    fun provideTitle(): String = getAirlockString("title")

    /**
     * The default goes to the lookup and is also used when the lookup returns null, so the result
     * is never null.
     */
    private fun getAirlockString(key: String, defaultValue: String = ""): String =
        AirlockValueUtil.getConfigurationStringValue(airlockManager.getFeature(EXTENDED_FORECAST_MODULE).configuration, key, defaultValue)
            ?: defaultValue

    companion object {
        private const val EXTENDED_FORECAST_MODULE = "WatsonInsights.Extended Forecast Module"
    }
}
