package com.weather.Weather.watsonmoments.allergy.forecast

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager

import javax.inject.Inject

/**
 * Responsible for returning all strings for the allergy forecast module.
 * Each string can be overridden by the airlock feature configuration,
 * falling back to the local resource.
 */
class ForecastStringProvider @Inject constructor(private val lookupUtil: StringLookupUtil,
                                                 private val airlockManager: AirlockManager) :
    ForecastMvpContract.StringProvider {

    /**
     * The resource string is resolved before the lookup, even when the configuration overrides it.
     */
    fun provideTitle() = getAirlockString("title", lookupUtil.getString(R.string.allergy_forecast_title))
    fun provideSubTitle() = getAirlockString("subtitle", lookupUtil.getString(R.string.allergy_forecast_description))

    /**
     * Both keys come from the same feature configuration. A key missing there yields the given
     * resource string.
     */
    private fun getAirlockString(key: String, defaultValue: String) = airlockManager
        .getFeature("WatsonInsights.Allergy Forecast Module")
        .configuration.getConfigurationStringValue(key, defaultValue)

}
