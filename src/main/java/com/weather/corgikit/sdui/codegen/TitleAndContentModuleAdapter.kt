/*
 * Declares an SduiNodeDefinition whose seven underscore-prefixed fields have fallback values, plus
 * title, content and contentType, which have none.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.ContentType
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi codegen generates this class's adapter, so underscore-prefixed keys missing from the JSON
 * take these defaults, while content and contentType have no fallback.
 */
@JsonClass(generateAdapter = true)
data class TitleAndContentModuleAdapter(
    override val _type: String = "Module:Title And Content",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val title: String?,
    val content: List<String>,
    val contentType: ContentType,
) : SduiNodeDefinition
