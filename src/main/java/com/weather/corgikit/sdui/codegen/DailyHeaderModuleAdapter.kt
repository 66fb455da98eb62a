/*
 * Describes one server-driven UI node whose type tag, identifiers and implementation default to
 * fixed strings, alongside optional analytics data and nested view data. The annotation makes
 * Moshi read and write it through a dedicated adapter class.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class DailyHeaderModuleAdapter(
    override val _type: String = "Module:Daily Tab Header",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
) : SduiNodeDefinition
