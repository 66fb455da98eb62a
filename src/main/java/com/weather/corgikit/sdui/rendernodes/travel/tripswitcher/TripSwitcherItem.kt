/*
 * Nullable trip switcher entry fields, parsed from JSON by a Moshi adapter; onTap holds the
 * actions to run on a tap.
 */
package com.weather.corgikit.sdui.rendernodes.travel.tripswitcher

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class TripSwitcherItem(
    val id: String?,
    val icon: String?,
    val onTap: ImmutableList<Action>?,
    val title: String?,
)
