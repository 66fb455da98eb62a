/*
 * Holds one content card node, with a default for every inherited SduiNodeDefinition field, so
 * contentCardTag is the only value a JSON body must carry.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates the companion JSON adapter for this class from this annotation.
 */
@JsonClass(generateAdapter = true)
data class ContentCardModuleAdapter(
    override val _type: String = "Module:Content Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val contentCardTag: String,
) : SduiNodeDefinition
