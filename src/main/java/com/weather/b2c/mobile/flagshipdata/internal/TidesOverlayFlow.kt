/*
 * Builds a cold flow that reports a location's tide state in stages. A blank geocode gets an
 * immediate validation failure. Otherwise the flow emits Loading and then one final state. It
 * first fetches the location's date/time, reads both an instant and a local calendar date from it,
 * and uses the date to request a three-day tides forecast. The instant's epoch seconds are passed
 * into the mapping of the tides data. Both fetches share one request and the same cache, freshness
 * and atomic call mode.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.dateTime
import com.weather.weatherkit.fetchSettled
import com.weather.weatherkit.tidesForecast3Day
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

internal fun tidesOverlayFlow(
  params: WeatherParams,
  sunWeather: Weather,
  cache: Weather.CachePolicy,
  freshness: Weather.SunFreshness,
): Flow<SunOverlay> = flow {
  // Tides need a non-blank geocode.
  val geocode = params.geocode
  if (geocode.isNullOrBlank()) {
    // Without a geocode, report a validation failure for `geocode` instead of fetching.
    emit(SunOverlay(tidesUpcomingForecast = DataState.ValidationFailed("geocode", "missing required location")))
    // The flow completes after this single emission and makes no network call.
    return@flow
  }
  // Geocode present: report Loading before fetching.
  emit(SunOverlay(tidesUpcomingForecast = DataState.Loading))

  // Built once so both fetches use the same request.
  val sunOverlayRequest = params.toSunRequest()

  // Step 1: the location's date/time, which gives the local date for the tides request.
  val dateTimeResult = sunWeather.fetchSettled(
    { sunOverlayRequest },
    cache,
    Weather.CallMode.Atomic,
    freshness,
    { dateTime() },
    { it.dateTime },
  )

  // Parse the instant and the leading yyyy-MM-dd date. Malformed -> null.
  val instant = (dateTimeResult as? WeatherResult.Success)?.value?.dateTime?.let { dt ->
    runCatching { Instant.parse(dt) }.getOrNull()
  }
  // The date is the first ten characters as written, so it follows the offset in the string rather
  // than UTC.
  val localDate = (dateTimeResult as? WeatherResult.Success)?.value?.dateTime?.let { dt ->
    val day = dt.take(10)
    // LocalDate.parse expects ISO yyyy-MM-dd. A shorter or malformed prefix throws, and
    // runCatching turns that into null.
    runCatching { LocalDate.parse(day) }.getOrNull()
  }

  // A failed date/time fetch maps its error; anything else is a decode error.
  if (instant == null || localDate == null) {
    // Both values must parse, so a readable date with an unparseable full instant still ends here.
    val state = when (dateTimeResult) {
      is WeatherResult.Error
        -> dateTimeResult.cause.toDataState()

      else -> DataState.DecodeError("could not read the location's local time")
    }
    emit(SunOverlay(tidesUpcomingForecast = state))
    return@flow
  }

  // Step 2: the tides forecast for the local date.
  val tidesFetch = sunWeather.fetchSettled(
    { sunOverlayRequest },
    cache,
    Weather.CallMode.Atomic,
    freshness,
    { tidesForecast3Day(localDate.dayOfMonth, localDate.monthNumber, localDate.year) },
    { it.tidesForecast3Day },
  )
  // Branch order matters: the 404 check must come before the else, or toDataState would report the
  // missing station as an error.
  val dalResult = when {
    tidesFetch is WeatherResult.Success -> DataState.Available(tidesFetch.value.toDal(instant.epochSeconds))
    // 404 = no tide station -> Available(no-station view data).
    tidesFetch is WeatherResult.Error && (tidesFetch.cause as? WeatherError.Http)?.code == 404 ->
      DataState.Available(noTideStationViewData())
    else -> tidesFetch.toDataState { it.toDal(instant.epochSeconds) }
  }
  // Every path that reaches the tides fetch ends with exactly this one terminal emission.
  emit(SunOverlay(tidesUpcomingForecast = dalResult))
}
