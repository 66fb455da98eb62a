package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.weatherkit.Product
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.data.client.AirQualityHourlyForecast
import com.weather.weatherkit.data.client.GlobalAirQuality
import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast as DalAirQualityHourlyForecast

/**
 * Maps a non-success result to the matching [DataState]; must not be called on a success.
 */
private fun WeatherResult<*>.asFailureDataState(): DataState<Nothing> = when (this) {
    is WeatherResult.NotRequested -> DataState.NotRequested
    is WeatherResult.Loading -> DataState.Loading
    is WeatherResult.Error -> cause.toDataState()
    is WeatherResult.Success -> throw IllegalStateException("asFailureDataState called on a Success result")
}

/**
 * Combines the hourly air-quality forecast with the current air quality's general message and
 * the requested scale name. A failure of the hourly input is reported first, then one of the
 * current input, via [asFailureDataState].
 */
internal fun combineAirQualityHourlyForecast(
    hourly: WeatherResult<AirQualityHourlyForecast>,
    current: WeatherResult<GlobalAirQuality>,
    scale: Product.AirQualityScale,
): DataState<DalAirQualityHourlyForecast> {
    // Any non-success hourly state returns before current is examined, so a Loading hourly result
    // hides an Error in current.
    val source = (hourly as? WeatherResult.Success)?.value
        ?: return hourly.asFailureDataState()
    // Current air quality supplies only the general message, yet its failure still fails the whole
    // result.
    val currentValue = (current as? WeatherResult.Success)?.value
        ?: return current.asFailureDataState()

    // generalMessage stays null when the current reading carries no message; the scale is stored
    // by its enum name.
    return DataState.Available(
        DalAirQualityHourlyForecast(
            latitude = source.latitude,
            longitude = source.longitude,
            source = source.source,
            disclaimer = source.disclaimer,
            expirationTimeUtc = source.expirationTime,
            hours = source.hours.map { it.toDal() },
            text = currentValue.generalMessage?.text,
            scale = scale.name,
        ),
    )
}
