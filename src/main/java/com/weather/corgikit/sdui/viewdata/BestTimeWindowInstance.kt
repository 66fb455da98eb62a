/*
 * Describes a best-time window with start and end strings, mean, avg and worst scores, and its
 * hourly BestTimeInstance entries. Every field is nullable, and hours defaults to an empty
 * persistent list.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class BestTimeWindowInstance(
    val start: String? = null,
    val end: String? = null,
    val mean: Double? = null,
    val avg: Double? = null,
    val worst: Double? = null,
    val hours: ImmutableList<BestTimeInstance>? = persistentListOf()
)
