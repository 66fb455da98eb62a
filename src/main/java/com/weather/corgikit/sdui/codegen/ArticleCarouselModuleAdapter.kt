/*
 * Holds one article carousel node: the SduiNodeDefinition header properties, which fall back to
 * defaults when omitted, plus a required title, required video and article page keys, and an
 * optional slot name and video list override.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * With generateAdapter set, Moshi uses ArticleCarouselModuleAdapterJsonAdapter instead of
 * reflection to read and write this class.
 */
@JsonClass(generateAdapter = true)
data class ArticleCarouselModuleAdapter(
    /** Item Type */
    override val _type: String = "Module:Article Carousel",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String,
    /** Slot Name */
    val slotName: String?,
    /** Video Page Key */
    val videoPageKey: String,
    /** Article Page Key */
    val articlePageKey: String,
    /** Video List ID Override */
    val videoListIdOverride: String?,
) : SduiNodeDefinition
