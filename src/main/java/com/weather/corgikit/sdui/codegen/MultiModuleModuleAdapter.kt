/*
 * Holds a Multi-Module SDUI node. The seven SduiNodeDefinition properties all have defaults, so
 * JSON may omit them. The child nodes in modules and the ctaTitle strings have no defaults and
 * must be present. Moshi generates the adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class MultiModuleModuleAdapter(
    override val _type: String = "Module:Multi-Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val modules: ImmutableList<SduiNodeDefinition>,
    val ctaTitle: ImmutableList<String>
) : SduiNodeDefinition
