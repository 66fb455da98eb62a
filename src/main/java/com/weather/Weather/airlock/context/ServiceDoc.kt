package com.weather.Weather.airlock.context

/**
 * The document of a profile service (a registered notification): its product, location id,
 * status ("enabled" or "disabled"), the endpoint it notifies and its notification type id.
 */
data class ServiceDoc(
    val product: String? = null,
    val location: String? = null,
    val status: String? = null,
    val endpoint: String? = null,
    val type: String? = null,
)
