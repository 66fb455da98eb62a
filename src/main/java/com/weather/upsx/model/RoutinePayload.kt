/*
 * Carries a routine's name, type, location and schedule. The id must be given but may be null, and
 * the other server-side fields default to null.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutinePayload(
    val id: String?,
    val userID: String? = null,
    val platform: Int? = null,
    val name: String,
    val type: String,
    val location: LocationPayload,
    val schedule: SchedulePayload,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
