/*
 * Place lookup shared by MainWeather and SunWeather: resolves a place id to its coordinates through
 * the repository's location point call. Failures become WeatherResult.Error values, as on the
 * stream path: an HTTP failure is Http, an undecodable body is Decode, a body without coordinates
 * is Validation, and any other failure is Offline. Cancellation is rethrown.
 */
package com.weather.weatherkit.internal

import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.data.LocationPointDto
import com.weather.weatherkit.repository.SunNetworkException
import com.weather.weatherkit.repository.SunRepository
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException

internal suspend fun lookupPlaceVia(
    repository: SunRepository,
    config: Weather.Config,
    logger: Logger,
    placeId: String,
    language: String,
): WeatherResult<LatLng> =
    try {
        val body = repository.fetchLocationPoint(placeId, language, config.environment, config.apiKey)
        if (body == null) {
            WeatherResult.Error(WeatherError.Validation("location", "empty location point response"))
        } else {
            val location = createJson().decodeFromString(LocationPointDto.serializer(), body).location
            val latitude = location?.latitude
            val longitude = location?.longitude
            when {
                latitude == null -> WeatherResult.Error(WeatherError.Validation("latitude", "required field is null"))
                longitude == null -> WeatherResult.Error(WeatherError.Validation("longitude", "required field is null"))
                else -> WeatherResult.Success(LatLng(latitude, longitude))
            }
        }
    } catch (ce: CancellationException) {
        throw ce
    } catch (he: SunNetworkException) {
        logger.warn("weather", META_TAGS) { placeLookupHttpFailureMessage(he) }
        WeatherResult.Error(WeatherError.Http(he.code, he.message))
    } catch (se: SerializationException) {
        logger.warn("weather", META_TAGS) { placeLookupDecodeFailureMessage(se) }
        WeatherResult.Error(WeatherError.Decode(se.message ?: "decode failed"))
    } catch (e: Exception) {
        logger.warn("weather", META_TAGS) { "place lookup failed: ${e.message}" }
        WeatherResult.Error(WeatherError.Offline)
    }

internal fun placeLookupHttpFailureMessage(e: SunNetworkException): String =
    "place lookup failed: HTTP ${e.code} ${e.message}"

internal fun placeLookupDecodeFailureMessage(e: SerializationException): String =
    "place lookup decode failed: ${e.message}"
