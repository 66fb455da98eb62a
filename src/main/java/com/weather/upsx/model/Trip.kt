package com.weather.upsx.model

import com.squareup.moshi.JsonClass

/**
 * Holds a required list of journeys plus six optional fields that each default to null.
 */
@JsonClass(generateAdapter = true)
data class Trip(
    val id: String? = null,
    val name: String? = null,
    val journeys: List<Journey>,
    val platform: Int? = null,
    val userID: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
)
