/*
 * Serializable WeatherData value carrying three treatment strings and an untyped JSON alert.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Defaults make every field optional when decoding, so missing keys become null.
 */
@Serializable
data class NWSAlertViewData(
    val alertIconTreatment: String? = null,
    val navbarAlertTreatment: String? = null,
    val ctaAlertTreatment: String? = null,
    val highestCurrentAlert: JsonElement? = null
): WeatherData
