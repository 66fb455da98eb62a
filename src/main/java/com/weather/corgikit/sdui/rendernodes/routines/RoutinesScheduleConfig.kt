/*
 * Carries three optional schedule titles, each defaulting to null, decoded from JSON by the Moshi
 * adapter generated for this class.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutinesScheduleConfig(
    val title: String? = null,
    val secondaryTitle: String? = null,
    val secondarySubTitle: String? = null,
)
