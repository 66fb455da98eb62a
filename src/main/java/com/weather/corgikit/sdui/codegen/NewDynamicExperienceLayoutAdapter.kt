/*
 * Describes a server-driven page node of type "Page:New Dynamic Experience Layout". It carries the
 * shared node metadata, a required nav bar node, a required list of header nodes and an optional
 * screenshot-share flag.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class NewDynamicExperienceLayoutAdapter(
    override val _type: String = "Page:New Dynamic Experience Layout",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val navBar: SduiNodeDefinition,
    val headers: List<SduiNodeDefinition>,
    val enableScreenshotShare: Boolean? = null
) : SduiNodeDefinition
