/*
 * A flight reminder target holding one flag that defaults to false.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FlightReminderTargetPayload(
    val IsFollowMe: Boolean = false
)
