package com.weather.b2c.mobile.flagshipdata

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout

/**
 * The HTTP client the data layer builds when Weather.Config.httpClient is null: the CIO engine
 * with a 10-second limit per request. Responses are read as text and decoded by the repository.
 */
internal fun createHttpClient(): HttpClient =
    HttpClient(CIO) {
        install(HttpTimeout) {
            requestTimeoutMillis = 10_000L
        }
    }
