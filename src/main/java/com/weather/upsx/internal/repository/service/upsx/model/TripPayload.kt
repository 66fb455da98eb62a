/*
 * Holds a trip as read from JSON and converts it to the Trip model. Only name is optional,
 * defaulting to null, and each nested JourneyPayload converts itself through its own toModel.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Journey
import com.weather.upsx.model.Trip

@JsonClass(generateAdapter = true)
internal data class TripPayload(
    val id: String,
    val name: String? = null,
    val journeys: List<JourneyPayload>,
    val platform: Int,
    val userID: String,
    val createdAt: String,
    val updatedAt: String
) {
    /**
     * Copies each field one to one and maps journeys in list order, so the Trip keeps the
     * payload's journey order.
     */
    fun toModel(): Trip {
        return Trip(
            id = id,
            name = name,
            journeys = journeys.map { it.toModel() },
            platform = platform,
            userID = userID,
            createdAt = createdAt,
            updatedAt = updatedAt
        )
    }
}
