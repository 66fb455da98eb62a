/*
 * Holds one fifteen-minute forecast step for the radar drawer, with its time already parsed.
 */
package com.weather.corgikit.ui.impl.radar.data

import java.time.ZonedDateTime

data class RadarFifteenMinuteInterval(
    val time: ZonedDateTime,
    val isOnTheHour: Boolean,
    val temperature: String?,
    val iconCode: Int?,
    val precipChance: Int?,
)
