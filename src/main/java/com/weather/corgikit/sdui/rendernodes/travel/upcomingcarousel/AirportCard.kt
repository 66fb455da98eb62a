/*
 * Holds a card decoded from JSON: a required icon string, an optional cta string and optional tap
 * actions.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class AirportCard(
    val cta: String?,
    val icon: String,
    val onTap: ImmutableList<Action>?
)
