/*
 * Holds an optional basemap style URL plus nested maps of regional style URLs.
 */
package com.weather.corgikit.maps.config

data class BasemapStyleConfig(
    val styleUrl: String? = null,
    val regionalStyleUrls: Map<String, Map<String, String>>? = null,
    val descriptionTKey: String? = null,
    val analyticsName: String? = null,
    val thumbnail: String? = null,
    val preview: String? = null,
)
