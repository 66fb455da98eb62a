/*
 * Declares the vertical video page node as a Moshi-serializable data class. Every inherited node
 * field has a default, so JSON that lacks a key still builds, and the three video settings default
 * to null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class VerticalVideoPageAdapter(
    override val _type: String = "Page:Vertical Video",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val videoNumberLimit: Int? = null,

    val sponsoredText: String? = null,

    val videoCountUntilAds: Int? = null
) : SduiNodeDefinition
