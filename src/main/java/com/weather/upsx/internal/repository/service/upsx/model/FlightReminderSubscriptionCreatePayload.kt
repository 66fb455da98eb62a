/*
 * Defines the JSON body for creating a flight reminder subscription, with Target and Schedule
 * falling back to defaults when omitted while the other seven fields are required.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FlightReminderSubscriptionCreatePayload(
    val ApplicationID: String,
    val EndpointID: String,
    val Type: Int,
    val Address: String,
    val Units: Int,
    val Culture: String,
    val Target: FlightReminderTargetPayload = FlightReminderTargetPayload(),
    val Schedule: AlertSchedulePayload = AlertSchedulePayload(false),
    val FlightReminder: FlightReminderPayload
)
