/*
 * Holds one cookie attribute: a required key and a value that may be null.
 */
package com.weather.Weather.ups

data class CookieAttribute(val key: String, val value: String?)
