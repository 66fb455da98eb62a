/*
 * Describes one server-driven UI node of type "Module:Daily Ad Insight". Seven node properties
 * have defaults and fill the SduiNodeDefinition members, while adTitle and slotName have no
 * defaults and may be null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class DailyAdInsightModuleAdapter(
    override val _type: String = "Module:Daily Ad Insight",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val adTitle: String?,
    val slotName: String?,
) : SduiNodeDefinition
