/*
 * One radar daily forecast entry; only time, snow flag and precipitation text are always present.
 */
package com.weather.corgikit.ui.impl.radar.data

import java.time.ZonedDateTime

data class RadarDailyDay(
    val validTime: ZonedDateTime,
    val daypartName: String?,
    val iconCode: Int?,
    val phrase: String?,
    val isSnow: Boolean,
    val formattedPrecip: String,
)
