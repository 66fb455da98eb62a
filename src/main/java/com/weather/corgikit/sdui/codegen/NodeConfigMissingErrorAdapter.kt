/*
 * Describes an SduiNodeDefinition reporting missing node configuration, and its JsonClass
 * annotation has Moshi build the adapter. The identity fields have defaults, so for example _impl
 * falls back to "client". message and parentId have none and must be given when constructing in
 * Kotlin.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class NodeConfigMissingErrorAdapter(
    override val _type: String = "NodeConfigMissingError",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,

    // Error-specific fields
    val message: String?,
    val parentId: String?
): SduiNodeDefinition
