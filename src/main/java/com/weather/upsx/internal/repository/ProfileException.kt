package com.weather.upsx.internal.repository

const val ACCOUNT_LOCKED = "Account locked, try after some time"

/**
 * A ProfileException keeps its type and cause, message becomes "msg; original"; anything else, or
 * null, becomes Generic wrapping it.
 */
internal fun asProfileException(throwable: Throwable?, message: String? = null): ProfileException =
    (throwable as? ProfileException)?.let {
        ProfileException(
            it.type,
            message?.let { msg -> "$msg; ${throwable.message}" }
                ?: throwable.message ?: "",
            throwable.cause
        )
    } ?: ProfileException(ProfileException.Type.Generic, message ?: "", throwable)

internal fun <T, R> Result<T>.asProfileException(message: String? = null): Result<R> =
    Result.failure(asProfileException(exceptionOrNull(), message))
