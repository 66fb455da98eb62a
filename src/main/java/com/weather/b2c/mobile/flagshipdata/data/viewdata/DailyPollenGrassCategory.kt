/*
 * Serializable pair of an optional name and daily grass pollen data.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class DailyPollenGrassCategory(
    val name: String? = null,
    val grass: PollenSubSpeciesDaily? = null
)
