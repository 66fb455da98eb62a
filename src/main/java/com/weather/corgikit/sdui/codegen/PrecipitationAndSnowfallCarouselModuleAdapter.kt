/*
 * Defines a server-driven UI node for a carousel holding a precipitation chart and a probabilistic
 * snowfall node, each itself an SduiNodeDefinition.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter fills omitted underscore fields from their defaults, but autoSlide and
 * both child nodes have no default, so JSON without them fails to parse; tooltip may be absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class PrecipitationAndSnowfallCarouselModuleAdapter(
    override val _type: String = "Module:Precipitation and Snowfall Carousel",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val autoSlide: Boolean,
    val precipitationChart: SduiNodeDefinition,
    val probabilisticSnowfall: SduiNodeDefinition,
    val tooltip: TooltipInfo?
) : SduiNodeDefinition
