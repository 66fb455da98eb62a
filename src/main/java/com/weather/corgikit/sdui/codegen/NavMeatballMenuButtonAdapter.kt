/*
 * Declares the server-driven UI node for a navigation meatball menu button, carrying the shared
 * node metadata plus tap actions and a color scheme.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only onTap and colorScheme lack defaults, and only colorScheme must be present in JSON.
 */
@JsonClass(generateAdapter = true)
data class NavMeatballMenuButtonAdapter(
    override val _type: String = "Element:Nav Meatball Menu Button",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val onTap: ImmutableList<Action>?,
    val colorScheme: String
) : SduiNodeDefinition
