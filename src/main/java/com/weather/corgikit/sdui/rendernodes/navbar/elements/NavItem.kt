/*
 * Holds one navigation bar entry read from JSON: its icon string, its NavItemType, and the actions
 * it carries.
 */
package com.weather.corgikit.sdui.rendernodes.navbar.elements

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class NavItem(
    val icon: String,
    val type: NavItemType,
    val actions: ImmutableList<Action>,
)
