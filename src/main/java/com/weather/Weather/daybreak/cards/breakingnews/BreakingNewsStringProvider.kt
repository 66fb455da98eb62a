/*
 * Supplies the breaking-news card title from the remote feature configuration, with a local string
 * resource as the fallback.
 */
package com.weather.Weather.daybreak.cards.breakingnews

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager

import javax.inject.Inject

open class BreakingNewsStringProvider @Inject constructor(
    private val lookupUtil: StringLookupUtil,
    private val airlockManager: AirlockManager
) {
    /**
     * Reads the "title" key of the HomeScreen.BreakingNews feature's configuration and passes the
     * resource label as its default; open so it can be overridden.
     */
    open fun cardTitle(): String {
        val feature = airlockManager.getFeature("HomeScreen.BreakingNews")
        val defaultValue =
            lookupUtil.getString(R.string.breaking_news_activity_label)
        return feature.configuration.getConfigurationStringValue("title", defaultValue)
    }
}
