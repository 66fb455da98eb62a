/*
 * Describes a Stories module node for Moshi JSON decoding; every field except title has a default,
 * so a payload may carry only title and the metadata falls back to client-side placeholders.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this adapter at build time; a payload without title fails to decode, while
 * absent or null keys for defaulted fields keep their defaults, such as _type Module:Stories.
 */
@JsonClass(generateAdapter = true)
data class StoriesModuleAdapter(
    override val _type: String = "Module:Stories",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String,
) : SduiNodeDefinition
