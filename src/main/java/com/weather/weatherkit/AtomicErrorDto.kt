/*
 * Serializable error payload: a required type with an optional code and message.
 */
package com.weather.weatherkit

import kotlinx.serialization.Serializable

@Serializable
data class AtomicErrorDto(
    val type: String,
    val code: Int? = null,
    val message: String? = null,
)
