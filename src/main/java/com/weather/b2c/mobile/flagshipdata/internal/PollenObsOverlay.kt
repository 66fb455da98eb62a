/*
 * Produces the pollen-observation overlay. Invalid inputs give a single ValidationFailed emission.
 * Otherwise Loading is emitted first, followed by the converted fetch result. Validation runs
 * before any request is built, so invalid inputs never reach sunWeather.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.Language
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.PollenObsConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.Weather
import com.weather.weatherkit.fetchSettled
import com.weather.weatherkit.pollenObservations

import kotlinx.coroutines.flow.FlowCollector

// Validates the config and geocode/location before emitting Loading, then fetches
// pollen observations and emits the resulting state.
internal suspend fun FlowCollector<SunOverlay>.pollenObsOverlay(
    params: WeatherParams,
    config: PollenObsConfig?,
    sunWeather: Weather,
    cache: Weather.CachePolicy,
    freshness: Weather.SunFreshness
) {
    // A blank location counts as absent. It cannot satisfy the geocode check and is passed to the
    // product builder as null.
    val loc = params.location?.takeIf { it.isNotBlank() }
    // Config is checked first, so when both config and geocode are missing, only the config
    // failure is reported.
    val invalid = when {
        config == null ->
            DataState.ValidationFailed(
                field = "pollenObsConfig",
                message = "Weather.Config.pollenObsConfig is not set",
            )
        // A non-blank geocode or a non-blank location is enough. For example, a null geocode with
        // location "X" continues.
        params.geocode.isNullOrBlank() && loc == null ->
            DataState.ValidationFailed(
                field = "geocode",
                message = "geocode or location required",
            )
        else -> null
    }
    if (invalid != null) {
        emit(SunOverlay(pollenObs = invalid))
        return
    }
    emit(SunOverlay(pollenObs = DataState.Loading))
    val request = params.toSunRequest()
        .let {
            // A null geocode is filled with PLACEHOLDER_GEOCODE, and the language is always en-US
            // whatever the params say.
            it.copy(
                geocode = it.geocode ?: PLACEHOLDER_GEOCODE,
                language = Language("en-US")
            )
        }
    val weatherData = sunWeather.fetchSettled(
        request = { request },
        cachePolicy = cache,
        callMode = Weather.CallMode.Atomic,
        freshnessMode = freshness,
        buildProducts = { pollenObservations(loc) },
        transform = { pollenObservations }
    )
    // A null hasMold is treated as false.
    val hasMold = params.hasMold == true
    // Config cannot be null here because the null case returned early; requireNotNull restates
    // this inside the lambda.
    val state = weatherData.toDataState(
        toViewData = { observations -> observations.toPollenObsViewData(requireNotNull(config), hasMold) }
    )
    emit(SunOverlay(pollenObs = state))
}
