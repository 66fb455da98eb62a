/*
 * Holds a single endpoint URL string, with no validation.
 */
package com.weather.corgikit.model

data class CorgiEndpoint(
    val url: String
)
