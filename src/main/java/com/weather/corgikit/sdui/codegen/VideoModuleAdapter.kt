package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.viewdata.Video
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Wraps video content in an SDUI node with a type, ID, name and implementation key,
 * plus optional analytics and view data fields.
 */
@JsonClass(generateAdapter = true)
data class VideoModuleAdapter(
    override val `_type`: String = "Module:video",
    override val `_id`: String = "unknown",
    override val `_name`: String = "unknown",
    override val `_impl`: String = "client",
    override val `_analyticsName`: String? = null,
    override val `_analyticsEvents`: ImmutableMap<String, @JvmSuppressWildcards Boolean>? = null,
    override val `_viewData`: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val content: ImmutableList<Video>
):SduiNodeDefinition
