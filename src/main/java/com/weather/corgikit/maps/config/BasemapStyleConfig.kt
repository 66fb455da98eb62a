/*
 * Holds an optional basemap style URL plus nested maps of regional style URLs.
 */
package com.weather.corgikit.maps.config

data class BasemapStyleConfig(
    val styleUrl: String? = null,
    val regionalStyleUrls: Map<String, Map<String, String>>? = null,
)
