package com.weather.b2c.mobile.flagshipdata

/**
 * The state of one category of weather data. Only Available carries a payload; the other states
 * use Nothing, so through out variance one instance fits any DataState<T>.
 */
sealed class DataState<out T> {
    /** No fetch has been started for this data type. */
    data object NotRequested : DataState<Nothing>()

    /** Fetch in progress. */
    data object Loading : DataState<Nothing>()

    /** Data successfully fetched and decoded. */
    data class Available<T>(val value: T) : DataState<T>()

    /** Server returned an error code. */
    data class ServerError(val code: Int, val message: String) : DataState<Nothing>()

    /** Response decoded but failed validation. */
    data class ValidationFailed(val field: String, val reason: String) : DataState<Nothing>()

    /** Response could not be decoded. */
    data class DecodeError(val reason: String) : DataState<Nothing>()

    /** The request got no answer within afterMillis. */
    data class Timeout(val afterMillis: Long) : DataState<Nothing>()

    /** Device is offline. */
    data object Offline : DataState<Nothing>()

    /** The value if available, or null otherwise. */
    fun valueOrNull(): T? = (this as? Available)?.value
}
