/*
 * Reads the sponsored card's title from a remote feature's configuration. A placeholder string
 * resource is the fallback.
 */
package com.weather.Weather.daybreak.cards.sponsoredcontent

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

open class SponsoredContentStringProvider @Inject constructor(
    private val lookupUtil: StringLookupUtil,
    private val airlockManager: AirlockManager
) {

    fun provideSponsoredContentTitle(): String {
        val default = lookupUtil.getString(R.string.general_placeholder)
        // The feature name must match the configured name exactly, including the space. The
        // placeholder is resolved before the lookup and passed as the fallback for the "title"
        // key.
        val feature: Feature = airlockManager.getFeature("HomeScreen.Sponsored Content")
        return feature.configuration.getConfigurationStringValue("title", default)
    }
}
