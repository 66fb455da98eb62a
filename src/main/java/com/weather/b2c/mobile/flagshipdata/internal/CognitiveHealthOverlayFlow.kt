/*
 * Builds the cognitive-health overlay for the collector. It validates the condition type and day
 * count, emits Loading, and fetches the fifteen-day forecast in one settled call. It then emits a
 * single final state. NoContent errors go to cognitiveHealthFallback, and every other error goes
 * through toDataState. Each emitted SunOverlay sets only cognitiveHealthForecast, so a call emits
 * one overlay on invalid input and two otherwise.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.fetchSettled
import com.weather.weatherkit.fifteenDayCognitiveHealthForecast
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the cognitive-health overlay: a validation failure, or Loading followed by the
 * fetched forecast, using the fallback fetch when the result is NoContent.
 */
internal suspend fun FlowCollector<SunOverlay>.emitCognitiveHealthOverlay(params: WeatherParams, sunWeather: Weather, cachePolicy: Weather.CachePolicy, sunFreshness: Weather.SunFreshness) {
    val conditionType = params.conditionType
    val numberOfDays = params.numberOfDays

    // Validation runs before any fetch: a missing/blank conditionType or an out-of-range
    // numberOfDays emits ValidationFailed and stops.
    val validationFailure = when {
        conditionType.isNullOrBlank() -> DataState.ValidationFailed("conditionType", "required")
        // The range is inclusive: 1 and 15 pass, while 0 and 16 fail.
        numberOfDays == null || numberOfDays !in 1..15 ->
            DataState.ValidationFailed("numberOfDays", "should be between 1 and 15")
        else -> null
    }
    if (validationFailure != null) {
        emit(SunOverlay(cognitiveHealthForecast = validationFailure))
        return
    }
    emit(SunOverlay(cognitiveHealthForecast = DataState.Loading))
    val sunRequest = params.toSunRequest()

    // addProduct requests the product for the validated condition type, and select reads that same
    // field back from the returned WeatherData.
    val rawResult = sunWeather.fetchSettled(
        request = { sunRequest },
        cachePolicy = cachePolicy,
        bundling = Weather.CallMode.Atomic,
        sunFreshness = sunFreshness,
        addProduct = { it.fifteenDayCognitiveHealthForecast(requireNotNull(conditionType)) },
        select = WeatherData::fifteenDayCognitiveHealthForecast,
    )

    // `numberOfDays` was validated non-null above.
    val forecast = requireNotNull(numberOfDays)
    // The validated day count is passed to every mapping path, including the fallback, so the
    // forecast is shaped the same way on each path.
    val result = when {
        rawResult is WeatherResult.Success ->
            DataState.Available(rawResult.value.toCognitiveHealthViewData(forecast))
        rawResult is WeatherResult.Error && isNoContent(rawResult.cause) ->
            cognitiveHealthFallback(params, sunRequest, sunWeather, cachePolicy, sunFreshness, forecast)
        else -> toDataState(rawResult) { it.toCognitiveHealthViewData(forecast) }
    }

    // Because Loading was emitted earlier, the collector always sees Loading before this final
    // state.
    emit(SunOverlay(cognitiveHealthForecast = result))
}
