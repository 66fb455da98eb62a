/*
 * Provides the card title from the remote configuration of the "HomeScreen.Seasonal Hub" feature,
 * using the bundled string resource when the configuration supplies no title.
 */
package com.weather.Weather.daybreak.cards.seasonal

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

open class SeasonalHubCardStringProvider @Inject constructor(
        private val lookupUtil: StringLookupUtil,
        private val airlockManager: AirlockManager
) {
    open fun cardTitle(): String {
        val feature: Feature = airlockManager.getFeature("HomeScreen.Seasonal Hub")
        // Looked up on every call, even when the configuration supplies a title.
        val defaultTitle = lookupUtil.getString(R.string.seasonal_hub_title)
        // The "title" key is read from the feature configuration, with the resource string passed
        // as the fallback.
        return feature.configuration.getConfigurationStringValue("title", defaultTitle)
    }
}
