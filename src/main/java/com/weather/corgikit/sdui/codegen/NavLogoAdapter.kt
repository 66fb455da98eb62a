/*
 * Holds a nav logo node's seven SduiNodeDefinition properties: type, id, name, impl, analytics
 * name and events, and view data. Each has a default, so any of them may be absent.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class NavLogoAdapter(
    override val _type: String = "Element:Nav Logo",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
) : SduiNodeDefinition
