package com.weather.Weather.analytics

/**
 * An analytics event, named by the string recorded for it.
 */
interface Event {
    fun getName(): String
}
