package com.weather.corgikit.sdui.rendernodes.travelv2.data.alert

/**
 * A Watch/Warning summarized for a flight.
 *
 * [title] is the alert's trimmed `eventDescription` (e.g. "FLASH FLOOD WARNING").
 * [areaText] is the area description, followed by ", " and the admin district
 * code (or admin district) when one is present, or null when the alert has no
 * area description. [expiresText] is the formatted expiry time with its zone label.
 */
data class TravelFlightSummaryAlert(
    val title: String,
    val areaText: String?,
    val expiresText: String,
    /** Geocode supplied by the caller. */
    val geocode: String,
)
