package com.weather.Weather.airlock.context

/**
 * An endpoint (a device) of the profile; the schema builder lists none.
 */
data class Endpoint(val id: String? = null)
