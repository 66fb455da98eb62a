/*
 * Wraps one repository fetch for a single product into a SunWeather.AtomicOutcome, so a failure is
 * returned as a value instead of thrown. Invoking the instance calls fetchAtomic with the
 * configured environment and API key for the given day, then pairs the product with either the
 * result or a WeatherError, logging a warning on failure.
 */
package com.weather.weatherkit.internal

import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.repository.SunNetworkException

import java.util.concurrent.CancellationException

import kotlinx.datetime.LocalDate

internal class AtomicOutcomeFetch(
    private val weather: SunWeather,
    private val product: Product,
    private val request: Request,
    private val today: LocalDate,
) {
    /**
     * Fetches a single product atomically. A [SunNetworkException] maps to
     * [WeatherError.Http] with its code; any other failure maps to
     * [WeatherError.Offline].
     */
    suspend operator fun invoke(): SunWeather.AtomicOutcome = try {
        val result = weather.repository.fetchAtomic(
            product,
            request,
            weather.config.environment,
            weather.config.apiKey,
            today,
        )
        // On success the error slot is null.
        SunWeather.AtomicOutcome(product, result, null)
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic Exception handler so that coroutine
        // cancellation is not turned into an Offline outcome.
        throw e
    } catch (e: SunNetworkException) {
        weather.logger.warn("weather", META_TAGS) {
            "atomic fetch failed for " + product.cacheKeyName + ": HTTP " + e.code + " " + e.message
        }
        SunWeather.AtomicOutcome(product, null, WeatherError.Http(e.code, e.message))
    } catch (e: Exception) {
        weather.logger.warn("weather", META_TAGS) {
            "atomic fetch failed for " + product.cacheKeyName + ": " + e.message
        }
        SunWeather.AtomicOutcome(product, null, WeatherError.Offline)
    }
}
