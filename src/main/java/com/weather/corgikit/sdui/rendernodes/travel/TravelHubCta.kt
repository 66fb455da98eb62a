package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonClass

/** CTAs within our TravelHubs are based on the following model. */
@JsonClass(generateAdapter = true)
data class TravelHubCta(
    val icon: String?,
    val text: String?,
)
