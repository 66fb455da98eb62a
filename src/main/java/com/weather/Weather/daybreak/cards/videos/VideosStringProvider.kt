/*
 * Supplies the video card title, taken from the "title" value in the HomeScreen.Video feature
 * configuration, with the bundled default string as fallback.
 */
package com.weather.Weather.daybreak.cards.videos

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager

import dagger.Reusable

import javax.inject.Inject

@Reusable
open class VideosStringProvider @Inject constructor(private val lookupUtil: StringLookupUtil,
                                                    private val airlockManager: AirlockManager) {

    open fun cardTitle(): String {
        val feature: Feature = airlockManager.getFeature("HomeScreen.Video")
        val defaultTitle = lookupUtil.getString(R.string.default_videoLoverCardTitle)
        // The default is resolved before the lookup, so it is always read, even when the
        // configuration supplies a title.
        return getConfigurationStringValue(feature.configuration, "title", defaultTitle)
    }

}
