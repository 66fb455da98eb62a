package com.weather.weatherkit.internal

import com.weather.weatherkit.DataSource
import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.ResponseMetadata
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherError

import kotlin.time.Duration

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a Loading envelope, fetches + stores the response under
 * [productSetKey]/[paramsHash], then emits the row stored by the fetch as a
 * `WeatherData` for the requested [products].
 *
 * Reads the freshly-stored row back through [SunWeather.parseFresh]. Emits an
 * error result when the fetch fails, when no row is stored, or when the row
 * can't be parsed.
 */
internal suspend fun FlowCollector<WeatherData>.skipFlow(
    products: Set<Product>,
    weather: SunWeather,
    productSetKey: String,
    paramsHash: String,
    request: Request,
    callMode: Weather.CallMode,
) {
    // Loading goes out before the network call, so collectors see progress while the fetch runs.
    emit(loadingWeatherResultFor(products))
    val outcome = weather.fetchAndStoreOne(
        productSetKey, paramsHash, request, products, callMode,
    )
    // A fetch error ends the flow after one error emission; persistence is not read.
    outcome.error?.let {
        emit(errorWeatherResultFor(products, it))
        return
    }
    // Read the freshly-stored row back through parseFresh; the emitted
    // result is marked as coming from the network with the row's store time.
    val row = weather.persistence.get(productSetKey, paramsHash)
        ?: return emit(errorWeatherResultFor(products, WeatherError.Offline))
    val fresh = weather.parseFresh(row.json, products)
        ?: return emit(
            errorWeatherResultFor(
                products,
                WeatherError.Decode("failed to parse response"),
            ),
        )
    // Age is zero and the fetch time is the row's store time, so the result reads as just fetched
    // from the network.
    emit(
        fresh.copy(
            metadata = ResponseMetadata(
                source = DataSource.NETWORK,
                age = Duration.ZERO,
                storedAtMillis = row.storedAtMillis,
            ),
        ),
    )
}
