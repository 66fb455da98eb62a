/*
 * A Moshi-serializable SDUI node for the map module. It fills the SduiNodeDefinition fields with
 * defaults such as the type "Module:map" and adds a required content field of InternalImageContent
 * that has no default.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.article.InternalImageContent
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class MapModuleAdapter(
    override val _type: String = "Module:map",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val content: InternalImageContent
) : SduiNodeDefinition
