/*
 * The fields for creating a routine subscription, including an endpoint, an address, numeric type
 * and units, a culture, and a nested routine event.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RoutineSubscriptionCreatePayload(
    val ApplicationID: String,
    val EndpointID: String,
    val Type: Int,
    val Address: String,
    val Units: Int,
    val Culture: String,
    val RoutineEvent: RoutineEventPayload
)
