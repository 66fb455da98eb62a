/*
 * Holds one horizontal divider node as a data class that Moshi turns into and out of JSON; every
 * field has a default, so absent keys fall back to "unknown", "client" or null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class HorizontalDividerAdapter(
    override val _type: String = "Module:Horizontal Divider",

    override val _id: String = "unknown",

    override val _name: String = "unknown",

    override val _impl: String = "client",

    override val _analyticsName: String? = null,

    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,

    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
) : SduiNodeDefinition
