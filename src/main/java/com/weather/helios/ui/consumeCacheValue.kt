package com.weather.helios.ui

/**
 * Passes the boolean value through unchanged, for use as a predicate on a boolean flow.
 */
internal suspend fun consumeCacheValue(consumed: Boolean): Boolean = consumed
