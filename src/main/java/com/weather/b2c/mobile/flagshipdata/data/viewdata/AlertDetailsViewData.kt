package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so JSON lacking any of these keys still decodes, and details
 * keeps its raw JSON tree rather than a typed structure.
 */
@Serializable
public data class AlertDetailsViewData(
    val alertIconTreatment: String? = null,
    val navbarAlertTreatment: String? = null,
    val ctaAlertTreatment: String? = null,
    val detailKey: String? = null,
    val displayRank: Int? = null,
    val details: JsonElement? = null,
) : WeatherData
