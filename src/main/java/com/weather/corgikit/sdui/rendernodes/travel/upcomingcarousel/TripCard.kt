/*
 * Describes the trip card: a required icon, an optional CTA label, and optional action lists for
 * outbound and return taps.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class TripCard(
    val cta: String?,
    val icon: String,
    val onOutboundTripTap: ImmutableList<Action>?,
    val onReturnTripTap: ImmutableList<Action>?
)
