/*
 * Holds five lists of daily mosquito data, each defaulting to an empty persistent list, so JSON
 * missing any field still builds an instance through the generated adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class DailyMosquitoInstanceData(
    val validTimeUtc: ImmutableList<Long> = persistentListOf(),
    val dayOfWeek: ImmutableList<String> = persistentListOf(),
    val indexValue: ImmutableList<Int> = persistentListOf(),
    val indexCategory: ImmutableList<String> = persistentListOf(),
    val rawIndexValue: ImmutableList<Double> = persistentListOf(),
)
