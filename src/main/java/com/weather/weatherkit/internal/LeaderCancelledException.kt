/*
 * Completes an in-flight fetch's deferred when its leader coroutine was cancelled, so the callers
 * waiting on it re-elect a leader rather than seeing the leader's cancellation as their own.
 */
package com.weather.weatherkit.internal

internal class LeaderCancelledException(cause: Throwable) : Exception("in-flight leader cancelled", cause)
