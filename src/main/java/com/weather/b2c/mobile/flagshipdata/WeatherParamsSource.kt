/*
 * Declares a source that supplies WeatherParams values to collectors as a coroutine Flow.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.Flow

interface WeatherParamsSource {
    val params: Flow<WeatherParams>
}
