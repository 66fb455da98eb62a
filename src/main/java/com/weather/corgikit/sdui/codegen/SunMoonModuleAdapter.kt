/*
 * Holds the parsed definition of one server-driven UI node: seven inherited metadata properties
 * with defaults, a required details page key, and optional slot names and tap actions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi reads and writes this class through SunMoonModuleAdapterJsonAdapter, which keeps these
 * defaults.
 */
@JsonClass(generateAdapter = true)
data class SunMoonModuleAdapter(
    override val _type: String = "Module:Sun Moon",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val detailsPageKey: String,
    val slotNames: ImmutableList<String>? = null,
    val onTapActions: ImmutableList<Action>? = null,
) : SduiNodeDefinition
