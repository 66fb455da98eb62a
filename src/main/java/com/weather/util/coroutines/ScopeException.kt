package com.weather.util.coroutines

/**
 * An exception reported from a named coroutine scope.
 *
 * @param scopeName human-readable name of the scope
 * @param throwable the exception that was reported
 */
data class ScopeException(
    val scopeName: String,
    val throwable: Throwable,
)
