/*
 * Wraps the list of lead hours sent under the LeadHours JSON key.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightReminderPayload(
    val LeadHours: List<Int>
)
