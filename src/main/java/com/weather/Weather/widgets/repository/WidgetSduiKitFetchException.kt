/*
 * Raised when a required weather data type has no value after the fetch settles.
 */
package com.weather.Weather.widgets.repository

internal class WidgetSduiKitFetchException(message: String) : Exception(message)
