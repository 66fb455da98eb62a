/*
 * Holds the seven properties SduiNodeDefinition requires, each with a default so absent JSON keys
 * fall back to it. The annotation has Moshi's code generator build the JSON adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class SnowAccumulationModuleAdapter(
    override val _type: String = "Module:Snow Accumulation",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
) : SduiNodeDefinition
