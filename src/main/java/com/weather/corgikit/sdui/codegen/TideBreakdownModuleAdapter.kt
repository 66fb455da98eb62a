/*
 * Holds the JSON-parsed fields for a tide breakdown card node, with defaults for the inherited
 * SduiNodeDefinition fields and card-specific text and colors.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates the JSON adapter; the four non-null properties without defaults must be present
 * or parsing fails, while missing nullable ones become null.
 */
@JsonClass(generateAdapter = true)
data class TideBreakdownModuleAdapter(
    override val _type: String = "Module:Tide Breakdown Card Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val todayTemperature: String,
    val keyFactorTitleText: String,
    val currentlyValueTitleText: String,
    val backgroundColor: String,
    val linesColor: String?,
    val todayTemperatureBackgroundColor: String?,
    val textColor: String?,
    val title: String?,
) : SduiNodeDefinition
