package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * WeatherWindowConditionsModule
 */
@JsonClass(generateAdapter = true)
public data class WeatherWindowConditionsModuleAdapter(
    override val _type: String = "Module:Routine Weather Window Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val headerText: String? = null,
    public val seeAllText: String? = null,
) : SduiNodeDefinition
