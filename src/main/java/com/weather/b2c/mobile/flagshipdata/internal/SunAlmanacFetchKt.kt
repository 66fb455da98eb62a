/*
 * Builds an almanac overlay for a list of airport and date pairs taken from comma-separated
 * request parameters. almanacTargets parses and checks those parameters into targets.
 * almanacOverlayFlow then emits either a validation failure, or Loading followed by one combined
 * state after fetching every target concurrently. fetchAirport tries each lookup a target offers,
 * in order, until one succeeds.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlmanacOneDayViewData
import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.almanacDaily
import com.weather.weatherkit.fetchSettled
import kotlin.math.max
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.LocalDate

internal fun almanacOverlayFlow(
  params: WeatherParams,
  sunWeather: Weather,
  cache: Weather.CachePolicy,
  freshness: Weather.SunFreshness,
): Flow<SunOverlay> = flow {
  // The cast holds because almanacTargets only ever fails with an AlmanacParamError. On failure,
  // the flow emits ValidationFailed and returns without emitting Loading.
  val targets = almanacTargets(params).getOrElse { error ->
    val paramError = error as AlmanacParamError
    emit(SunOverlay(almanacOneDay = DataState.ValidationFailed(paramError.field, paramError.reason)))
    return@flow
  }

  emit(SunOverlay(almanacOneDay = DataState.Loading))
  val request = params.toSunRequest().copy(LatLng(0.0, 0.0))
  // awaitAll keeps results in target order, so each perAirport entry lines up with its target.
  // coroutineScope returns only after every fetch finishes.
  val perAirport = coroutineScope {
    targets.map { target ->
      async { fetchAirport(target, request, sunWeather, cache, freshness) }
    }.awaitAll()
  }

  // The first airport that did not resolve decides the overall state; otherwise all values are combined.
  val failure = perAirport.firstOrNull { it !is DataState.Available }
  @Suppress("UNCHECKED_CAST")
  val state = failure as DataState<List<AlmanacOneDayViewData>>?
    ?: DataState.Available(
      perAirport.map {
        @Suppress("UNCHECKED_CAST")
        (it as DataState.Available<AlmanacOneDayViewData>).value
      },
    )
  emit(SunOverlay(almanacOneDay = state))
}

internal fun almanacTargets(params: WeatherParams): Result<List<AlmanacTarget>> {
  fun split(raw: String?): List<String> = (raw ?: "").split(",").map { it.trim() }

  val iataCodes = if (!params.iataCodes.isNullOrBlank()) split(params.iataCodes) else emptyList()
  val icaoCodes = if (!params.icaoCodes.isNullOrBlank()) split(params.icaoCodes) else emptyList()
  val selectedDates = if (!params.selectedDates.isNullOrBlank()) split(params.selectedDates) else emptyList()
  // The longer code list sets the count. Example: iataCodes "A,B" and icaoCodes "C" give total 2,
  // so exactly two dates are required, and target 1 gets a null ICAO code through getOrNull.
  val total = max(iataCodes.size, icaoCodes.size)
  // If all three parameters are blank, total is 0 and the check passes. The result is an empty
  // target list, which the flow reports as Available with an empty list.
  if (total != selectedDates.size) {
    return Result.failure(AlmanacParamError("selectedDates", "airport codes and selectedDates length mismatch"))
  }
  val targets = ArrayList<AlmanacTarget>(total)
  for (i in 0 until total) {
    val date = parseAlmanacDate(selectedDates[i])
      ?: return Result.failure(
        AlmanacParamError(
          "selectedDates",
          "invalid selectedDates param '${selectedDates[i]}', expected yyyy-M-d",
        ),
      )
    // An empty slot such as the middle of "A,,B" becomes null rather than an empty code.
    val iata = iataCodes.getOrNull(i)
      ?.takeIf(String::isNotEmpty)
    val icao = icaoCodes.getOrNull(i)
      ?.takeIf(String::isNotEmpty)
    targets.add(AlmanacTarget(iata, icao, date.monthNumber, date.dayOfMonth))
  }
  return Result.success(targets)
}

private suspend fun fetchAirport(
  target: AlmanacTarget,
  request: Request,
  sunWeather: Weather,
  cache: Weather.CachePolicy,
  freshness: Weather.SunFreshness,
): DataState<AlmanacOneDayViewData> {
  val attempts = target.attempts()
  if (attempts.isEmpty()) {
    return DataState.ValidationFailed("iataCodes", "no airport code provided through the iataCodes or icaoCodes param")
  }
  // Each attempt is tried in order; the state of the last failed attempt is returned if none succeeds.
  var fallback: DataState<AlmanacOneDayViewData> = DataState.Loading
  for (daily in attempts) {
    val almanac = sunWeather.fetchSettled(
      { request },
      cache,
      Weather.CallMode.Atomic,
      freshness,
      { almanacDaily(daily.airportCode, daily.codeType, daily.month, daily.day) },
      { it.almanacDaily },
    )
    if (almanac is WeatherResult.Success) {
      return DataState.Available(
        almanac.value.toDal(daily.airportCode, daily.codeType == Product.AlmanacDaily.CodeType.IATA),
      )
    }
    fallback = almanac.toDataState {
      it.toDal(daily.airportCode, daily.codeType == Product.AlmanacDaily.CodeType.IATA)
    }
  }
  return fallback
}

private fun parseAlmanacDate(raw: String): LocalDate? {
  val parts = raw.split("-")
  if (parts.size != 3) {
    return null
  }
  // Because map is inline, this return exits parseAlmanacDate, and any non-numeric part yields
  // null.
  val numbers = parts.map { it.trim().toIntOrNull() ?: return null }
  // The LocalDate constructor throws for out-of-range values such as month 13. runCatching turns
  // that into null, which becomes the selectedDates error.
  return runCatching {
    LocalDate(numbers[0], numbers[1], numbers[2])
  }.getOrNull()
}
