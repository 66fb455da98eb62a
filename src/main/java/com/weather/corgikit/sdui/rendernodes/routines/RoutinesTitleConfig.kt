/*
 * Moshi-generated adapter; when the JSON has no title, title stays null.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RoutinesTitleConfig(
    val title: String? = null,
)
