/*
 * Describes the Golf Daily Forecast module node. Any field missing from JSON takes the default
 * shown here.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi builds this class's JSON adapter from the constructor parameters and their defaults.
 */
@JsonClass(generateAdapter = true)
data class GolfDailyForecastModuleAdapter(
    override val _type: String = "Module:Golf Daily Forecast",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
) : SduiNodeDefinition
