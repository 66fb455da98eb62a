/*
 * Same as passThroughBoolean: returns its argument unchanged from suspending code.
 */
package com.weather.Weather.startup

private suspend fun passThroughBoolean2(value: Boolean): Boolean {
    return value
}
