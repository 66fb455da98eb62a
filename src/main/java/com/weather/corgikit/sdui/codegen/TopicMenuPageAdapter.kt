/*
 * Holds one server-driven Topic Menu Page node as an immutable record that Moshi builds from JSON.
 * The underscore fields fill in SduiNodeDefinition, and the rest hold string-keyed maps and lists
 * plus a title and subtitle.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this adapter at build time. When a JSON key is missing, an underscore field
 * takes its default, such as the fixed type string or "unknown" for id and name.
 */
@JsonClass(generateAdapter = true)
data class TopicMenuPageAdapter(
    override val _type: String = "Page:Topic Menu Page",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val healthRiskKeys: ImmutableMap<String, String>?,
    val hideIfNotAvailable: ImmutableList<String>?,
    val iconUrls: ImmutableMap<String, String>?,
    val pageKeys: ImmutableMap<String, String>?,
    val riskIndicators: ImmutableMap<String, Boolean>?,
    val rowTitles: ImmutableMap<String, String>?,
    val title: String?,
    val subtitle: String?
) : com.weather.corgikit.sdui.codegen.SduiNodeDefinition
