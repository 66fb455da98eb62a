package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentAirportDelaysViewData
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Fetches delays for each airport in parallel. Results are returned in input order.
 */
internal suspend fun CoroutineScope.fetchAirportDelaysPerAirport(
    pairs: List<AirportPair>,
    request: Request,
    weather: Weather,
    cachePolicy: Weather.CachePolicy,
    sunFreshness: Weather.SunFreshness,
): List<DataState<CurrentAirportDelaysViewData>> =
    pairs.map { pair ->
        async { fetchAirportDelays(pair, request, weather, cachePolicy, sunFreshness) }
    }.awaitAll()
