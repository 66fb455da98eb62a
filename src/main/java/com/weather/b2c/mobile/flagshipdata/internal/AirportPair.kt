/*
 * Turns an airport's optional IATA and ICAO codes into delay requests, IATA first, skipping
 * whichever code is null.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.Product

internal data class AirportPair(val iata: String?, val icao: String?) {
    fun attempts(): List<Product.AirportDelays> = buildList {
        iata?.let { add(Product.AirportDelays(it, Product.AlmanacDaily.CodeType.IATA)) }
        icao?.let { add(Product.AirportDelays(it, Product.AlmanacDaily.CodeType.ICAO)) }
    }
}
