/*
 * Describes a container node whose children are nested SduiNodeDefinition entries; every field
 * except modules has a default, so a missing JSON key falls back to it.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * generateAdapter makes Moshi use the generated ContainerModuleAdapterJsonAdapter instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class ContainerModuleAdapter(
    override val _type: String = "Module:Container Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val modules: ImmutableList<SduiNodeDefinition>?,
) : SduiNodeDefinition
