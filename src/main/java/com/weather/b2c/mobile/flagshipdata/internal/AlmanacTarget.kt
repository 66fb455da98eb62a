/*
 * Builds almanac daily lookups for an airport and date, IATA attempt first, then ICAO, skipping
 * codes that are null.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.Product

data class AlmanacTarget(
    val iata: String?,
    val icao: String?,
    val month: Int,
    val day: Int,
) {
    fun attempts(): List<Product.AlmanacDaily> = listOfNotNull(
        iata?.let { Product.AlmanacDaily(it, Product.AlmanacDaily.CodeType.IATA, month, day) },
        icao?.let { Product.AlmanacDaily(it, Product.AlmanacDaily.CodeType.ICAO, month, day) },
    )
}
