/*
 * A JSON-mapped node definition for a vertical video carousel that supplies defaults for every
 * field, so a sparse payload still builds an instance.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates a dedicated adapter for this class instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class VerticalVideoCarouselModuleAdapter(
    override val _type: String = "Module:Stories",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val videoNumberLimit: Int? = null,
    val title: String? = null,
    val forVerticalVideos: Boolean? = true
) : SduiNodeDefinition
