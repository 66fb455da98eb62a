/*
 * Reads the planning moments card's title, description, button text, image URL, destination,
 * analytics name and scroll position from the configuration JSON of the Airlock feature
 * "HomeScreen.Planning Moments". Each value is looked up by key, with a default passed to the
 * configuration helper.
 */
package com.weather.Weather.daybreak.cards.planningmoments

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.getConfigurationIntValue
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.airlock.sdk.AirlockManager

import javax.inject.Inject

import org.json.JSONObject

class PlanningMomentsStringProvider @Inject constructor(private val airlockManager: AirlockManager) {

    /**
     * Fetched again on every access, so each provide call reads the feature's current state.
     */
    val feature: Feature
        get() = airlockManager.getFeature("HomeScreen.Planning Moments")

    private fun getAirlockInt(key: String, defaultValue: Int): Int {
        return getConfigurationIntValue(configuration, key, defaultValue)
    }

    /**
     * Defaults to an empty string, while the title, description and button text pass "--" instead.
     */
    private fun getAirlockStringValue(key: String, defaultValue: String = ""): String {
        return getConfigurationStringValue(configuration, key, defaultValue)
    }

    private val configuration: JSONObject
        get() = feature.configuration

    fun provideAnalyticsString() = getAirlockStringValue("insightAnalytics")

    fun provideButtonText() = getAirlockStringValue("buttonText", "--")

    fun provideDescription() = getAirlockStringValue("insightDescription", "--")

    fun provideDestination() = getAirlockStringValue("insightDestination")

    fun provideImageUrl() = getAirlockStringValue("insightImageUrl")

    /**
     * -1 is passed as the default for when no position is configured.
     */
    fun provideScrollToPosition() = getAirlockInt("insightScrollToPosition", -1)

    fun provideTitle() = getAirlockStringValue("insightTitle", "--")

}
