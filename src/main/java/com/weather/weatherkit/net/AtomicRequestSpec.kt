/*
 * Describes one request path, which shared query parameters to attach, and any extra ones.
 */
package com.weather.weatherkit.net

internal data class AtomicRequestSpec(
    val path: String,
    val includeGeocodeQueryParam: Boolean = true,
    val includeFormatQueryParam: Boolean = true,
    val includeUnitsQueryParam: Boolean = true,
    val includeLanguageQueryParam: Boolean = true,
    val extraQueryParams: Map<String, String> = emptyMap(),
)
