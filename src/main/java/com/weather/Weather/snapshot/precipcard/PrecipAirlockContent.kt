/*
 * Builds a PrecipCardConfig from a JSON object, reading the precipitation chance and hours as
 * integers, the expect and now labels as strings, and the shared id, title and button settings
 * through common helpers.
 */
package com.weather.Weather.snapshot.precipcard

import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.Util.getCardTitle
import com.weather.Weather.snapshot.Util.getDefaultButtonConfig
import com.weather.Weather.snapshot.Util.getIntValue
import com.weather.Weather.snapshot.Util.getNotNullStringValue

import org.json.JSONObject

/**
 * Arguments are positional, so their order must match the PrecipCardConfig constructor.
 */
fun JSONObject.getPrecipCardConfig() = PrecipCardConfig(getCardId(), getCardTitle(),
    getPrecipChance(), getPrecipHours(), getCardExpectLabel(), getNowLabel(), getDefaultButtonConfig())

private fun JSONObject.getPrecipChance() = getIntValue("precipChance")

private fun JSONObject.getPrecipHours() = getIntValue("precipHours")

private fun JSONObject.getCardExpectLabel() =  getNotNullStringValue("expectLabel")

/**
 * The now label is read from the "nowTime" key, not a key named after the label.
 */
private fun JSONObject.getNowLabel() = getNotNullStringValue("nowTime")
