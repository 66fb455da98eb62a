/*
 * Holds the server-driven hourly list module as an immutable value for Moshi to read and write: ad
 * slots, an optional upsell node, nested module definitions and display flags, on top of the
 * common `SduiNodeDefinition` fields.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.hourlymodule.AdSlot
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * `ads`, `premiumUpsell` and `additionalModules` have no defaults, so every caller must pass them,
 * though null is accepted for each.
 */
@JsonClass(generateAdapter = true)
data class HourlyListModuleAdapter(
    override val _type: String = "Module:Hourly List",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val ads: List<AdSlot>?,
    val premiumUpsell: SduiNodeDefinition?,
    val additionalModules: ImmutableList<SduiNodeDefinition>?,
    val upsellBannerText: String? = null,
    val showFifteenMinuteForecast: Boolean = false,
) : SduiNodeDefinition
