/*
 * Builds a MoonPhaseCardConfig from a JSON object, reading the card id and title through shared
 * helpers and the special-event, rise and set labels through getNotNullStringValue under their own
 * keys.
 */
package com.weather.Weather.snapshot.moonphasecard

import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.Util.getCardTitle
import com.weather.Weather.snapshot.Util.getNotNullStringValue

import org.json.JSONObject

/**
 * Arguments follow the constructor's positional order, so swapping two label readers would
 * silently swap those labels.
 */
fun JSONObject.getMoonPhaseCardConfig() = MoonPhaseCardConfig(getCardId(), getCardTitle(), getCardSpecialEvent(), getCardRiseLabel(), getCardSetLabel())

private fun JSONObject.getCardSpecialEvent() = getNotNullStringValue("specialEvent")

private fun JSONObject.getCardRiseLabel() = getNotNullStringValue("riseLabel")

private fun JSONObject.getCardSetLabel() = getNotNullStringValue("setLabel")
