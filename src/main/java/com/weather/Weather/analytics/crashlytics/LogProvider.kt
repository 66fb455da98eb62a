package com.weather.Weather.analytics.crashlytics

/**
 * Gives one line of context that ExceptionLogger writes to the Crashlytics log before it records
 * an exception (the set of providers is injected into it).
 */
interface LogProvider {
    fun get(): String
}
