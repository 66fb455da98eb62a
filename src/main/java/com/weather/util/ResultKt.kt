package com.weather.util

/**
 * Returns the encapsulated value if this instance represents [success][Result.Success] or throws an exception if it is a
 * [failure][Result.Failure].
 *
 * @throws [Exception] if the success is not available.
 *
 * @see [getOrNull]
 * @see [failureOrThrow]
 */
fun <SuccessT, FailureT> Result<SuccessT, FailureT>.getOrThrow(): SuccessT {
    if (this is Result.Success) {
        return this.value
    }
    // The message embeds this result's toString, which includes the failure value.
    throw Exception("This is not a success. $this")
}

/**
 * Returns the encapsulated value if this instance represents [success][Result.Success] or null if it is a
 * [failure][Result.Failure].
 *
 * @see [getOrThrow]
 * @see [failureOrThrow]
 */
fun <SuccessT, FailureT> Result<SuccessT, FailureT>.getOrNull(): SuccessT? {
    if (this is Result.Success) {
        return this.value
    }
    // A success holding null also returns null here, so null alone does not mean failure.
    return null
}

/**
 * Returns the encapsulated failure if this instance represents [failure][Result.Failure] or throws an exception
 * if it is a [success][Result.Success].
 *
 * @throws [Exception] if the failure is not available.
 *
 * @see [getOrThrow]
 * @see [getOrNull]
 */
fun <SuccessT, FailureT> Result<SuccessT, FailureT>.failureOrThrow(): FailureT {
    if (this is Result.Failure) {
        return this.value
    }
    // The message embeds this result's toString, which includes the success value.
    throw Exception("This is not a failure. $this")
}

/**
 * Performs the given [action] on encapsulated failure if this instance represents [failure][Result.Failure].
 * Returns the original `Result` unchanged.
 */
inline fun <SuccessT, FailureT> Result<SuccessT, FailureT>.onFailure(action: (value: FailureT) -> Unit): Result<SuccessT, FailureT> {
    // Because this function is inline, a return inside action leaves the caller's function.
    if (this is Result.Failure) {
        action(value)
    }
    // The same instance is returned so onSuccess and onFailure can be chained.
    return this
}

/**
 * Performs the given [action] on encapsulated success if this instance represents [success][Result.Success].
 * Returns the original `Result` unchanged.
 */
inline fun <SuccessT, FailureT> Result<SuccessT, FailureT>.onSuccess(action: (value: SuccessT) -> Unit): Result<SuccessT, FailureT> {
    if (this is Result.Success) {
        action(value)
    }
    return this
}
