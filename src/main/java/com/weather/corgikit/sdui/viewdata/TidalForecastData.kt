/*
 * Holds tide prediction columns as lists that allow null entries; each property defaults to an
 * empty persistent list when omitted, while an explicit null stays null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class TidalForecastData(
    val predictionType: ImmutableList<String?>? = persistentListOf(),
    val tideHeight: ImmutableList<Double?>? = persistentListOf(),
    val tideId: ImmutableList<Int?>? = persistentListOf(),
    val tideType: ImmutableList<String?>? = persistentListOf(),
    val validTimeLocal: ImmutableList<DateISO8601?>? = persistentListOf(),
    val validTimeUtc: ImmutableList<DateISO8601?>? = persistentListOf(),
)
