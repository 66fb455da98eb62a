/*
 * Moshi-serializable alert whose title and description may each be null.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GovernmentAlert(
    val title: String?,
    val description: String?
)
