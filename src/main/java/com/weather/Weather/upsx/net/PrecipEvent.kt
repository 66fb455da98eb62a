/*
 * Serializable precipitation values that toPrecip copies field for field into the JSON-mapped
 * Precip.
 */
package com.weather.Weather.upsx.net

import java.io.Serializable

data class PrecipEvent(
    val isActive: Boolean,
    val maxChance: Int,
    val minChance: Int
) : Serializable {

    fun toPrecip(): Precip = Precip(
        isActive = isActive,
        maxChance = maxChance,
        minChance = minChance
    )

}
