/*
 * Translates weatherkit results and errors into DataState and chains DataState steps.
 * combineSunSources first reduces the secondary result to a nullable value, then delegates to
 * toDataState on the primary, whose Error branch hands off to the WeatherError overload. andThen
 * short-circuits every non-Available state, so later steps in a chain run only on values; its
 * unchecked cast changes only the type parameter and returns the same variant object.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.WeatherResult

// --- helpers ----------------------------------------------------------------

/**
 * Layers enrichment from [secondary] onto [primary]'s success.
 *
 *   - Primary success → [enrich] with the secondary's value, or null when
 *     the secondary isn't a success.
 *   - Primary error → the matching [DataState] variant; the [secondary]
 *     result is ignored.
 *   - Primary not requested / still loading → [DataState.NotRequested] /
 *     [DataState.Loading].
 */
internal fun <Primary, Secondary, Out> combineSunSources(
    primary: WeatherResult<Primary>,
    secondary: WeatherResult<Secondary>,
    enrich: (Primary, Secondary?) -> Out,
): DataState<Out> {
    // A secondary that is loading, not requested or failed becomes null, so enrich must accept a
    // missing enrichment; for example, a primary Success with a secondary Error still yields
    // Available.
    val enrichment = (secondary as? WeatherResult.Success)?.value
    // Mapping goes through toDataState, so a primary error's WeatherError becomes Offline,
    // ServerError, DecodeError or ValidationFailed, and enrich runs only in the Success branch.
    return primary.toDataState { prim -> enrich(prim, enrichment) }
}

/** Maps a [WeatherResult] to the corresponding [DataState] variant. */
internal fun <T, U> WeatherResult<T>.toDataState(map: (T) -> U): DataState<U> =
    when (this) {
        is WeatherResult.NotRequested -> DataState.NotRequested
        is WeatherResult.Loading -> DataState.Loading
        is WeatherResult.Success -> DataState.Available(map(value))
        is WeatherResult.Error -> cause.toDataState()
    }

/**
 * Maps a [WeatherError] to the matching [DataState] variant.
 */
internal fun WeatherError.toDataState(): DataState<Nothing> =
    when (this) {
        is WeatherError.Offline -> DataState.Offline
        is WeatherError.Http -> DataState.ServerError(code = code, message = message)
        is WeatherError.Decode -> DataState.DecodeError(reason = reason)
        is WeatherError.Validation -> DataState.ValidationFailed(field = field, reason = reason)
    }

/**
 * Continues a chain off a wrapper that may already be in a non-Available
 * state. On [DataState.Available] applies [next]; every other variant is
 * passed through unchanged.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <T, U> DataState<T>.andThen(next: (T) -> DataState<U>): DataState<U> =
    when (this) {
        is DataState.Available -> next(value)
        else -> this as DataState<U>
    }
