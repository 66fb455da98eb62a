/*
 * Resolves the air-quality card title. It uses the string resource by default, and replaces it
 * with the "title" value from the remote feature's configuration only when that feature is on and
 * has a configuration.
 */
package com.weather.Weather.daybreak.cards.airquality

import android.content.Context
import com.ibm.airlock.common.data.Feature
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.airlock.sdk.AirlockManager
import org.json.JSONObject

fun getAirQualityAirlockFeature(): Feature = AirlockManager.getInstance().getFeature("HomeScreen.AirQuality")

fun getAirQualityCardTitle(context: Context): String {
    var cardTitle = context.resources.getString(R.string.air_quality_card_title)
    if (getAirQualityAirlockFeature().isOn) {
        // A null configuration or a null lookup result keeps the resource string, which is also
        // passed as the lookup default.
        cardTitle = getAirQualityAirlockFeature().configuration?.getNotNullStringWithDefaultValue(cardTitle) ?: cardTitle
    }
    return cardTitle
}

private fun JSONObject.getNotNullStringWithDefaultValue(defaultValue: String): String? {
    return getConfigurationStringValue("title", defaultValue)
}
