package com.weather.util.coroutines

/**
 * A record of the most recent exception thrown from a scope plus a count.
 *
 * @param lastException the most recently recorded throwable
 * @param count         how many times an exception has been recorded
 */
internal data class ScopeExceptionRecord(
    val lastException: Throwable,
    val count: Int = 1,
)
