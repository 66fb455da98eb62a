/*
 * Builds a TomorrowCardConfig from a JSON card definition, reading the id, title and default
 * button through shared JSONObject extension helpers.
 */
package com.weather.Weather.snapshot.tomorrowcard

import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.Util.getCardTitle
import com.weather.Weather.snapshot.Util.getDefaultButtonConfig

import org.json.JSONObject

fun JSONObject.getTomorrowCardConfig(): TomorrowCardConfig {
    return TomorrowCardConfig(
            cardId = this.getCardId(),
            title = this.getCardTitle(),
            button = this.getDefaultButtonConfig()
    )
}
