/*
 * Carries a stargazing forecast as six separate lists of nullable values, decoded from JSON by a
 * generated Moshi adapter. Any list may itself be null, and a list missing from the JSON becomes
 * an empty persistent list.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class StargazingHourlyForecastInstanceData(
    val stargazingCategory: ImmutableList<String?>? = persistentListOf(),
    val stargazingIndex: ImmutableList<Int?>? = persistentListOf(),
    val dayOfWeek: ImmutableList<String?>? = persistentListOf(),
    val dayOrNight: ImmutableList<String?>? = persistentListOf(),
    val validTimeUtc: ImmutableList<Long?>? = persistentListOf(),
    val validTimeLocal: ImmutableList<DateISO8601?>? = persistentListOf()
)
