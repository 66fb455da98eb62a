/*
 * Defines the server-driven UI node for the sun and moon graph module: the shared node fields plus
 * a graph type and the texts shown when data is missing.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.sunmoon.EmptyDataTexts
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonGraphType
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only graphType and emptyDataTexts lack defaults, so incoming JSON must supply both of them.
 */
@JsonClass(generateAdapter = true)
data class SunMoonGraphModuleAdapter(
    override val _type: String = "Module:Sun Moon Graph",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val graphType: SunMoonGraphType,
    val emptyDataTexts: EmptyDataTexts,
) : SduiNodeDefinition
