package com.weather.Weather.map

/**
 * A base map style of the map configuration: its [id] (e.g. "light"), its style URL per locale key
 * (a language code such as "fr", or "india"; [getUrl]) and the id of its roads layer, which the map
 * screen moves above or below the weather layers.
 */
data class MapStyle(
    val id: String,
    private val urls: Map<String, String>,
    val roadsLayerId: String,
) {
    /** The style URL for [key], or null when the style has none for it. */
    fun getUrl(key: String): String? = urls[key]
}
