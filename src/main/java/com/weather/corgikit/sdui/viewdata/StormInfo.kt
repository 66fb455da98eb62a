/*
 * Groups a storm's id, insights, current observations, cone, history and distance with its
 * translation key, all nullable so that any of them may be absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.corgikit.serialization.JsonString

@JsonClass(generateAdapter = true, generator = "custom-ca6847-jsonqualifier-ksp2")
data class StormInfo(
    val stormId: String?,
    val insights: Insights?,
    val currentObs: CurrentObs?,
    @JsonString val cone: String?,
    val historical: Historical?,
    val distance: Double?,
    val distanceTranslationKey: String?
)
