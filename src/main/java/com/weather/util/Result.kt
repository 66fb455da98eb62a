/*
 * Holds either a success or a failure value; the two variants use Nothing for the unused side, so
 * covariance lets either fit any expected Result.
 */
package com.weather.util

sealed interface Result<out SuccessT, out FailureT> {
    val isSuccess: Boolean
    val isFailure: Boolean

    data class Success<out SuccessT>(
        val value: SuccessT,
        override val isSuccess: Boolean = true,
        override val isFailure: Boolean = false,
    ) : Result<SuccessT, Nothing>

    data class Failure<out FailureT>(
        val value: FailureT,
        override val isSuccess: Boolean = false,
        override val isFailure: Boolean = true,
    ) : Result<Nothing, FailureT>

    companion object {
        inline fun <reified T> success(value: T): Result<T, Nothing> = Success(value)

        inline fun <reified T> failure(value: T): Result<Nothing, T> = Failure(value)
    }
}
