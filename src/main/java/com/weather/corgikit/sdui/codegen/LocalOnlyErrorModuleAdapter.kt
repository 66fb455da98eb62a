/*
 * Describes a client-side node definition for an error module handler. Every property has a
 * default, so an object missing any key still builds, and _type, _id, _name and _impl stay
 * non-null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class LocalOnlyErrorModuleAdapter(
    override val _type: String = "Local Only Error Module Handler",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
): SduiNodeDefinition
