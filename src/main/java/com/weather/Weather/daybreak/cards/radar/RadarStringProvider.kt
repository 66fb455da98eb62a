/*
 * Supplies the radar card title from the configuration of the HomeScreen.Radar feature, with a
 * bundled string resource passed along as the fallback.
 */
package com.weather.Weather.daybreak.cards.radar

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager

import javax.inject.Inject

class RadarStringProvider @Inject constructor(
    private val lookupUtil: StringLookupUtil) : RadarMvpContract.StringProvider {

    override fun provideRadarTitle(airlockManager: AirlockManager): String {
        val feature = airlockManager.getFeature("HomeScreen.Radar")
        // The resource string is looked up on every call, even when the configuration holds a
        // "title" value.
        return getConfigurationStringValue(feature.configuration, "title", lookupUtil.getString(R.string.radar_card_radar_title))
    }
}
