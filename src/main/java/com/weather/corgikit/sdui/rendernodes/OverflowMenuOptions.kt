/*
 * Describes one overflow menu entry: an id, icon, name and tap actions, each of which may be null.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class OverflowMenuOptions(
    val id: String?,
    val icon: String?,
    val name: String?,
    val onTap: ImmutableList<Action>?,
)
