/*
 * Ignores its argument and always returns the Request supplied at construction.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.Request

internal class ConstantRequest(private val request: Request) : (Request) -> Request by { request }
