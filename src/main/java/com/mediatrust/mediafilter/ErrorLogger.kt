/*
 * Sends unexpected errors, including uncaught coroutine failures caught by its handler, to one
 * error log under a single tag.
 */
package com.mediatrust.mediafilter

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.CoroutineExceptionHandler

internal object ErrorLogger {

    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logUnexpectedError("coroutine exception handler", throwable)
    }

    fun logUnexpectedError(where: String, throwable: Throwable) {
        // Wrapped so that a failure inside logging itself never reaches the caller.
        runCatching {
            LogInstrumentation.e("MediaFilterSdk", "Unexpected error in $where", throwable)
        }
    }
}
