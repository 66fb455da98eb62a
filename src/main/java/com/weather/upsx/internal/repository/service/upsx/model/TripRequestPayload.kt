/*
 * Carries a trip's optional name and its journeys for sending. fromModel converts each domain
 * Journey with JourneyPayload.fromModel, keeping the list order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Journey

@JsonClass(generateAdapter = true)
data class TripRequestPayload(
    val name: String? = null,
    val journeys: List<JourneyPayload>
) {
    companion object {
        fun fromModel(
            name: String?,
            journeys: List<Journey>
        ): TripRequestPayload {
            return TripRequestPayload(
                name = name,
                journeys = journeys.map { JourneyPayload.fromModel(it) }
            )
        }
    }
}
