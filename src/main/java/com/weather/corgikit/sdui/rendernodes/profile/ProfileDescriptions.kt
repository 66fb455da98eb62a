/*
 * Holds one profile entry parsed from JSON: display text, icon, background color, an action
 * string, and optional tap actions.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

/**
 * Moshi's generated adapter rejects JSON missing any non-null field; only onTap may be absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class ProfileDescriptions(
    val icon: String,
    val title: String,
    val description: String,
    val backgroundColor: String,
    val action: String,
    val onTap: ImmutableList<Action>?,
)
