/*
 * Describes one server-driven UI page node whose type defaults to the widget configuration page,
 * with fixed default strings for id, name and implementation and null analytics and view data.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class WidgetConfigurationPageAdapter(
    override val _type: String = "Page:Page:Widget Configuration",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
) : SduiNodeDefinition
