package com.weather.weatherkit.internal

import kotlinx.serialization.json.Json

/** Meta tags of the weather kit's log lines. */
internal val META_TAGS: List<String> = listOf("weather")

/**
 * The JSON settings for Sun responses: fields the models do not declare are skipped, missing or
 * null fields take the models' defaults.
 */
internal fun createJson(): Json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
    coerceInputValues = true
    isLenient = true
}
