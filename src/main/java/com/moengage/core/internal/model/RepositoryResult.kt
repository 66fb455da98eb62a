/*
 * Result of a repository call: Success holds data, Failure holds a reason code, message and
 * optional exception, typed Nothing to fit any T.
 */
package com.moengage.core.internal.model

import com.moengage.core.model.RequestFailureReasonCode

internal sealed class RepositoryResult<out T> {
    data class Success<T>(val data: T) : RepositoryResult<T>()
    data class Failure(
        val requestFailureReasonCode: RequestFailureReasonCode,
        val message: String,
        val exception: Throwable? = null
    ) : RepositoryResult<Nothing>()

    /**
     * Returns null for a Failure, and also for a Success whose data is null.
     */
    fun dataOrNull(): T? = (this as? Success)?.data
}
