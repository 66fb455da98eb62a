/*
 * Describes a travel card node whose value defaults to an empty string when the JSON omits it,
 * with three optional action lists.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class TravelCard  constructor(
    val text: String?,
    val value: String? = "",
    val onOptionTap: ImmutableList<Action>?,
    val onTap: ImmutableList<Action>?,
    val onMultipleLayoverOptionTap: ImmutableList<Action>?
)
