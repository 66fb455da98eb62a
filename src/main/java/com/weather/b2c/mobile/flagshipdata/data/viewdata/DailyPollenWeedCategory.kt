package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Weed pollen category with its name and the daily ragweed sub-species data.
 */
@Serializable
public data class DailyPollenWeedCategory(
    val name: String? = null,
    val ragweed: PollenSubSpeciesDaily? = null,
)
