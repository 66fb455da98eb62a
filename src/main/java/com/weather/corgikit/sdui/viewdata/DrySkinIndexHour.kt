/*
 * Holds hourly dry-skin index data as one list per field, for Moshi to read from JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every property has an empty default, so a key missing from the JSON yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class DrySkinIndexHour(
	val fcstValid: List<Int> = emptyList(),
	val fcstValidLocal: ImmutableList<DateISO8601> = persistentListOf(),
	val dayInd: List<String> = emptyList(),
	val num: List<Int> = emptyList(),
	val dow: List<String> = emptyList(),
	val drySkinIndex: ImmutableList<Int> = persistentListOf(),
	val drySkinCategory: ImmutableList<String> = persistentListOf()
)
