/*
 * Holds the cookie list, empty when not given.
 */
package com.weather.Weather.ups

data class UpsxCookieConfig(
    val cookies:List<UpsxCookie> = listOf()
)
