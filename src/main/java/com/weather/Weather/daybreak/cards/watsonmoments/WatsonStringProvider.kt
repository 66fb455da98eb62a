/*
 * Reads a card's strings, numbers and content list from the configuration of a feature whose name
 * each subclass supplies, with a fallback when a key is absent. The feature is looked up again on
 * every call, so each value reflects the configuration at the time it is asked for rather than at
 * construction.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationIntValue
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager

abstract class WatsonStringProvider (
        val lookupUtil: StringLookupUtil,
        val airlockManager: AirlockManager
) {

    abstract fun getFeatureName() : String

    /**
     * Unset keys yield an empty string unless a default is passed.
     */
    fun getAirlockString(key: String, default: String = ""): String {
        val feature = airlockManager.getFeature(getFeatureName())
        return feature.configuration.getConfigurationStringValue(key, default)
    }

    /**
     * Protected, so only subclasses read numeric settings through it.
     */
    protected fun getAirlockInt(key: String, default: Int): Int {
        val feature = airlockManager.getFeature(getFeatureName())
        return feature.configuration.getConfigurationIntValue(key, default)
    }

    fun provideFeedCardId() = getAirlockString("id")

    /**
     * The map layer whose product times the interactor preloads; empty unless the configuration
     * names one.
     */
    open fun provideMapLayer() = getAirlockString("mapLayer")

    /**
     * The static map's level of detail; 7 unless the configuration sets it.
     */
    open fun provideMapLevelOfDetail() = getAirlockInt("mapLevelOfDetail", 7)
    /**
     * The fallback resource string is looked up on every call, even when the configuration sets a
     * title.
     */
    fun provideWatsonFeedCardTitle() = getAirlockString("title", lookupUtil.getString(R.string.watson_insights))
    fun provideWatsonFeedCardSecondaryTitle() = getAirlockString("secondaryTitle")
    fun provideFeedDetailsButtonText() = getAirlockString("buttonText")
    fun provideOnboardingTitleOne() = getAirlockString("onboardingTitleOne")
    fun provideOnboardingTitleTwo() = getAirlockString("onboardingTitleTwo")
    /**
     * WatsonPresenter uses this as its onboarding limit; 3 when the configuration has no value.
     */
    fun provideNumberOfTimesToShowOnBoarding() = getAirlockInt("numberOfTimesOnBoardingShouldBeShown", 3)

    fun provideOnboardingContent() : List<String> {
        val list = mutableListOf<String>()
        val feature = airlockManager.getFeature(getFeatureName())
        // The safe call and optJSONArray give an empty list when the configuration is null or the
        // key is missing or not an array.
        val array = feature.configuration?.optJSONArray("onboardingContent")
        if (array != null) {
            val len = array.length()
            for (i in 0 until len) {
                // Items keep the array's order, which sets the order the onboarding lines are
                // shown and animated.
                list.add(array.getString(i))
            }
        }
        return list
        }

}
