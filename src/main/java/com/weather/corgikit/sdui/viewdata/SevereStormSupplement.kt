/*
 * Immutable holder for severe-storm details from JSON: two integers, a Long issue time, two
 * DateISO8601 local times and five string lists, every property nullable.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList

/**
 * Moshi builds the matching adapter for this class from the annotation.
 */
@JsonClass(generateAdapter = true)
data class SevereStormSupplement(
    val severeStartHour: Int?,
    val spcIssueTimeUTC: Long?,
    val spcIssueTimeLocal: DateISO8601?,
    val spcExpireTimeLocal: DateISO8601?,
    val severeSource: Int?,
    val severeBoxKey: ImmutableList<String>?,
    val severeBoxValue: ImmutableList<String>?,
    val severeBoxLabel: ImmutableList<String>?,
    val spcValue: ImmutableList<String>?,
    val spcLabel: ImmutableList<String>?
)
