/*
 * Provides a success mapper whose return type is Nothing, so it fits any toDataState call. If it
 * is ever called, error throws IllegalStateException.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.WeatherClientData

// Success mapper for the primary feed; only passed once no feed succeeded, so it is never invoked.
internal object SkinHealthStateFallback : (WeatherClientData) -> Nothing
    {
  override fun invoke(clientData: WeatherClientData): Nothing =
      error("unreachable: no feed succeeded")
}
