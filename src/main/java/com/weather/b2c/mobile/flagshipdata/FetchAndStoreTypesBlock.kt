/*
 * Fetches and stores a fixed list of weather types by running weather.fetchAndStoreOne for each
 * type in its own async child of the given scope, then waits for all of them.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration

private class FetchAndStoreTypesBlock(
    private val types: List<WeatherDataType>,
    private val weather: CachedWeather,
    private val paramMap: Map<String, String>,
    private val paramsHash: String,
    private val errorsFlow: MutableStateFlow<Map<WeatherDataType, WeatherFieldError>>,
    private val networkFetchedTypes: MutableStateFlow<Set<WeatherDataType>>,
    private val perCallTimeout: Duration,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deferreds = types.map { scope.async {
            weather.fetchAndStoreOne(
                it,
                paramMap,
                paramsHash,
                errorsFlow,
                networkFetchedTypes,
                perCallTimeout
            )
        } }
        // All fetches are started before the first await, so they run concurrently; awaiting in
        // list order still waits for every one, and await rethrows a failed fetch's exception.
        for (d in deferreds) d.await()
    }
}
