package com.weather.weatherkit.internal

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout

/**
 * The HTTP client WeatherKit builds when Weather.Config.httpClient is null: the CIO engine with a
 * 10-second limit per request (the default the flagship data layer uses). Responses are read as
 * text and their status is checked by the repository.
 */
internal fun createHttpClient(): HttpClient =
    HttpClient(CIO) {
        install(HttpTimeout) {
            requestTimeoutMillis = 10_000L
        }
    }
