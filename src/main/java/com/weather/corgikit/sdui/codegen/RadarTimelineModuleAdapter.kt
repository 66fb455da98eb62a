/*
 * Declares a radar timeline node for the server-driven UI tree, and Moshi generates the adapter
 * that decodes it. Its metadata properties fall back to the defaults shown when absent from JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * contents and contentsRight have no defaults, so both must be present. Each holds child node
 * definitions, which lets nodes nest.
 */
@JsonClass(generateAdapter = true)
data class RadarTimelineModuleAdapter(
    override val _type: String = "Module:Radar TimeLine Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),

    val contents: PersistentList<SduiNodeDefinition>,
    val contentsRight: PersistentList<SduiNodeDefinition>,
) : SduiNodeDefinition
