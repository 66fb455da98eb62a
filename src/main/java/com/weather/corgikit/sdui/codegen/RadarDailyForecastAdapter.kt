/*
 * Describes a radar daily module as an SDUI node definition that Moshi can read from JSON, with a
 * default for every field so absent keys still yield a complete node.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi's generated adapter falls back to these defaults when JSON omits a key, so
 * _nativeViewDatas becomes an empty list while the other optional fields stay null.
 */
@JsonClass(generateAdapter = true)
data class RadarDailyForecastAdapter(
    override val _type: String = "Module:Radar Daily",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf()
) : SduiNodeDefinition
