/*
 * Holds the optional error message of an insights response; Moshi generates its adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsError(
    val message: String?,
)
