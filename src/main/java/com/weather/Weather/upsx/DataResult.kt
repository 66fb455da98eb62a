package com.weather.Weather.upsx

/**
 * Outcome of a u/PS-X account call that returns data: the data, or an error code as ApiResult
 * gives it (-2 when the network failed, -3 when the device could not log in).
 */
sealed class DataResult<out T> {

    data class Success<out T>(val data: T) : DataResult<T>()

    data class Error(val errorCode: Int) : DataResult<Nothing>()
}
