/*
 * Holds one user-defined alert as a Serializable record of conditions, schedule and location, and
 * reshapes the repeater and delivery hour into lists.
 */
package com.weather.Weather.upsx.net

import java.io.Serializable

data class CustomAlert(
    val id: String,
    val eventConditions: EventConditions,
    val eventName: String,
    val eventRepeater: EventRepeater?,
    val eventStart: EventStart,
    val deliveryHour: Int,
    val latitude: Double,
    val longitude: Double,
    val latLon: String,
    val unitType: Int,
    val timezone: String?,
    val adminDistrictCode: String?,
    val zoneId: String?,
    val placeId: String?,
    val dmaId: Int?,
    val countryCode: String?,
    val postalCode: String?,
    val isFollowMe: Boolean = false
): Serializable {
    /**
     * Empty when eventRepeater is null, so an alert without a repeater reports no days.
     */
    val days: List<Int>
        get() = eventRepeater?.days ?: emptyList()

    /**
     * Always a single-element list; for example, deliveryHour 7 gives [7].
     */
    val hours: List<Int>
        get() = listOf(deliveryHour)
}
