/*
 * A request has an optional geocode, and its units and language fall back to their Default values.
 */
package com.weather.weatherkit

import com.weather.b2c.mobile.dal.core.Language
import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.core.Units

public data class Request(
    val geocode: LatLng? = null,
    val units: Units = Units.Default,
    val language: Language = Language.Default,
)
