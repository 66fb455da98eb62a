/*
 * Holds a routine event from the response: a required ID and an optional Name and Type, both
 * defaulting to null.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertSubscriptionRoutineEventPayload(
    val ID: String,
    val Name: String? = null,
    val Type: String? = null
)
