/*
 * Supplies the news card title. The "title" value in the configuration of the Airlock feature
 * HomeScreen.News is read, with a string resource as its fallback.
 */
package com.weather.Weather.daybreak.cards.news

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

open class NewsStringProvider @Inject constructor(
    private val lookupUtil: StringLookupUtil,
    private val airlockManager: AirlockManager
) {
    open fun cardTitle(): String {
        val feature = airlockManager.getFeature("HomeScreen.News")
        val defaultTitle = lookupUtil.getString(R.string.default_cardTitle_news)
        // The default string is looked up on every call, even when the configuration supplies a
        // title.
        return feature.configuration.getConfigurationStringValue("title", defaultTitle)
    }
}
