/*
 * Holds one navigation button combo node: the seven base fields required by SduiNodeDefinition,
 * each with a default, plus a colour scheme and a list of NavItem entries that must always be
 * supplied, since neither has a default.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavItem

@JsonClass(generateAdapter = true)
data class NavButtonComboAdapter(
    override val _type: String = "Element:Nav Button Combo",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null,
    override val _viewData: kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String>>? = null,
    val colorScheme: String,
val items: kotlinx.collections.immutable.ImmutableList<NavItem>
) : SduiNodeDefinition
