package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonObject

/** Sun data, kept as the raw JSON body. */
data class RawSunBody(val body: JsonObject) : WeatherClientData
