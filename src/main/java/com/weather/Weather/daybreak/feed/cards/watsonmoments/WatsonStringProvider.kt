/*
 * Reads the Watson feed card's text and count settings from the Airlock configuration of a feature
 * whose name each subclass supplies through getFeatureName. Every lookup fetches that feature
 * again by name, so each call sees the configuration current at that moment. Each lookup passes a
 * default: an empty string for most texts, a localized resource for the title, and 3 for the
 * onboarding count.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationIntValue
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager

abstract class WatsonStringProvider(val lookupUtil: StringLookupUtil, val airlockManager: AirlockManager) {
    abstract fun getFeatureName(): String

    fun provideWatsonFeedCardTitle(): String {
        return getAirlockString("title", lookupUtil.getString(R.string.watson_insights))
    }

    fun provideWatsonFeedCardSecondaryTitle(): String {
        return getAirlockString("secondaryTitle")
    }

    fun provideFeedDetailsButtonText(): String {
        return getAirlockString("buttonText")
    }

    fun provideOnboardingContent(): List<String> {
        val returnList = arrayListOf<String>()
        // optJSONArray yields null when the key is absent or not an array, and the safe call
        // covers a null configuration, so both cases give an empty list.
        val onboardingcontent = airlockManager.getFeature(getFeatureName()).configuration?.optJSONArray("onboardingContent")
        onboardingcontent?.let {
            // Elements are copied in array order, so the onboarding pages keep the order they have
            // in the configuration.
            for (index in 0 until it.length()) {
                returnList.add(it.getString(index))
            }
        }
        return returnList
    }

    fun provideNumberOfTimesToShowOnBoarding(): Int {
        // For example, a configuration without this key makes the onboarding show 3 times.
        return getAirlockInt("numberOfTimesOnBoardingShouldBeShown", 3)
    }

    fun provideOnboardingTitleOne(): String {
        return getAirlockString("onboardingTitleOne")
    }

    fun provideOnboardingTitleTwo(): String {
        return getAirlockString("onboardingTitleTwo")
    }

    /**
     * This is public, unlike getAirlockInt, so callers can read keys beyond the fixed ones above.
     */
    fun getAirlockString(key: String, default: String = ""): String {
        return airlockManager.getFeature(getFeatureName()).configuration.getConfigurationStringValue(key, default)
    }

    protected fun getAirlockInt(key: String, defaultValue: Int): Int {
        return airlockManager.getFeature(getFeatureName()).configuration.getConfigurationIntValue(key, defaultValue)
    }
}
