/*
 * Describes a server-driven UI node of type "Element:Nav Title" with a required title and tint
 * colour string; the header fields have defaults, so JSON without them still builds a node.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class NavTitleModuleAdapter(
    override val _type: String = "Element:Nav Title",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",

    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val title: String,
    val tintHexColor: String
) : SduiNodeDefinition
