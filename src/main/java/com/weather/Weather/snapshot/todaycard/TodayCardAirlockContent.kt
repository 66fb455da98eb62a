/*
 * Builds a TodayCardConfig from a card's JSON object, using the shared helpers to read its id,
 * title and default button config.
 */
package com.weather.Weather.snapshot.todaycard

import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.Util.getCardTitle
import com.weather.Weather.snapshot.Util.getDefaultButtonConfig
import org.json.JSONObject

fun JSONObject.getTodayCardConfig(): TodayCardConfig {
    return TodayCardConfig(
        getCardId(),
        getCardTitle(),
        getDefaultButtonConfig()
    )
}
