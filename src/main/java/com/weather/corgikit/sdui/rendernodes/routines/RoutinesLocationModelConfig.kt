package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

/**
 * Optional titles and placeholders for the routines location modal.
 */
@JsonClass(generateAdapter = true)
data class RoutinesLocationModelConfig(
    val title: String? = null,
    val secondaryTitle: String? = null,
    val placeholder: String? = null,
    val secondaryPlaceholder: String? = null,
)
