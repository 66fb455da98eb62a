/*
 * Describes one server-driven UI card node for a health weather module, pairing the shared node
 * metadata with the card's texts and colors, and is read from JSON through Moshi.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * The underscore metadata fields default when absent from JSON, while todayTemperature, the two
 * title texts and backgroundColor have no default and must be present, and the nullable colors and
 * title become null when missing.
 */
@JsonClass(generateAdapter = true)
data class SkinHealthModuleAdapter(
    override val _type: String = "Module:Health Weather Card Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val todayTemperature: String,
    val keyFactorTitleText: String,
    val currentlyValueTitleText: String,
    val backgroundColor: String,
    val linesColor: String?,
    val todayTemperatureBackgroundColor: String?,
    val todayTemperatureTextColor: String?,
    val textColor: String?,
    val title: String?
) : SduiNodeDefinition
