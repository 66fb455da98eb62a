/*
 * Holds one app event as a string key paired with a string value.
 */
package com.weather.helios.adManager

data class AppEvent (
    val eventKey: String,
    val eventValue: String
)
