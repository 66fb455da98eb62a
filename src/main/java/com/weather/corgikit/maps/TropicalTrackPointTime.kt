/*
 * Holds a zoned time together with the label shown for its zone.
 */
package com.weather.corgikit.maps

import java.time.ZonedDateTime

data class TropicalTrackPointTime(
    val time: ZonedDateTime,
    val zoneLabel: String,
)
