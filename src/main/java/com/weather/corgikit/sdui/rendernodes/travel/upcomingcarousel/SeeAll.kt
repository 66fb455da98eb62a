/*
 * Carries a required label and optional tap actions, parsed from JSON through a Moshi-generated
 * adapter.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class SeeAll(
    val label: String,
    val onTap: ImmutableList<Action>?
)
