/*
 * Declares the node record for a configuration error, implementing SduiNodeDefinition with
 * defaults for every base property.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * message and parentId have no defaults, so Kotlin callers must pass them, though either may be
 * null.
 */
@JsonClass(generateAdapter = true)
data class NodeConfigErrorAdapter(
    override val _type: String = "NodeConfigError",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val message: String?,
    val parentId: String?,
) : SduiNodeDefinition
