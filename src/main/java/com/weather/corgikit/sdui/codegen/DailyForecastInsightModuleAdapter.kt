/*
 * Holds one server-driven UI module node, read from JSON by Moshi and typed through
 * SduiNodeDefinition; the underscore fields carry node metadata, while title and forecastType
 * carry the module's own content.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi reads this class through a generated adapter, so keys missing from the payload take the
 * constructor defaults; for example, an absent _impl becomes "client" and an absent
 * _nativeViewDatas becomes an empty list.
 */
@JsonClass(generateAdapter = true)
data class DailyForecastInsightModuleAdapter(
    override val _type: String = "Module:Daily Forecast With Insight",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String?,
    val forecastType: TripCardType?
) : SduiNodeDefinition
