package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Codegen adapter data class for Horizontal Video Driver module.
 */
@JsonClass(generateAdapter = true)
data class HorizontalVideoDriverModuleAdapter(
    // Instance overrides
    override val _type: String = "Module:Horizontal Video Driver",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    
    // Module-specific fields
    val videoListIdOverride: String? = null,
    val title: String? = null,
    val videoPageKey: String = "",
    val articlePageKey: String = ""
) : SduiNodeDefinition
