/*
 * Holds an optional id and display title read from JSON through Moshi.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutinesConfigItem(
    val id: String? = null,
    val displayTitle: String? = null
)
