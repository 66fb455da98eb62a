/*
 * Returns the given boolean unchanged and is callable only from suspending code.
 */
package com.weather.Weather.startup

private suspend fun passThroughBoolean(value: Boolean): Boolean {
    return value
}
