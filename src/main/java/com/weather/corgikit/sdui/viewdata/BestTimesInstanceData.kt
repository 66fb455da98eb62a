/*
 * Holds best-time view data: a window list that defaults to an empty persistent list, an optional
 * best window, two favorability thresholds and a recommend flag.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class BestTimesInstanceData (
    val window: ImmutableList<BestTimeInstance>? = persistentListOf(),
    val bestTimes: BestTimeWindowInstance? = null,
    val favorabilityGreenThreshold: Double? = null,
    val favorabilityYellowThreshold: Double? = null,
    val recommend: Boolean? = null
)
