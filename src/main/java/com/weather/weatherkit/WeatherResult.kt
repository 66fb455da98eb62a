package com.weather.weatherkit

/**
 * Represents the state of a weather request.
 *
 * @param T the success value type for this request.
 */
sealed interface WeatherResult<out T> {
  /**
   * A weather request is actively in flight.
   */
  data object Loading : WeatherResult<Nothing>

  /**
   * The weather request completed successfully and carries the result value.
   *
   * @param T the success value type.
   * @param value the result value of the request.
   */
  data class Success<out T>(val value: T) : WeatherResult<T>

  /**
   * The weather request failed for the provided [WeatherError].
   *
   * @param cause the failure cause.
   */
  data class Error(val cause: WeatherError) : WeatherResult<Nothing>

  /**
   * No request has been issued yet.
   */
  data object NotRequested : WeatherResult<Nothing>
}

/**
 * The value of a [WeatherResult.Success]; null for Loading, Error and NotRequested.
 */
fun <T> WeatherResult<T>.valueOrNull(): T? = (this as? WeatherResult.Success<T>)?.value
