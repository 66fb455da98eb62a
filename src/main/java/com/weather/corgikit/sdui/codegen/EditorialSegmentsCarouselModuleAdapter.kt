package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Codegen definition for `Module:Editorial Segments Carousel`.
 */
@JsonClass(generateAdapter = true)
data class EditorialSegmentsCarouselModuleAdapter(
    override val _type: String = "Module:Editorial Segments Carousel",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String,
    val videoPageKey: String,
    val articlePageKey: String,
    val videoListIdOverride: String?,
) : SduiNodeDefinition
