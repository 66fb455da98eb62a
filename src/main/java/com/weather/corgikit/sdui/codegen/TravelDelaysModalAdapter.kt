package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

// Modal Delays - Node Definition
@JsonClass(generateAdapter = true)
data class TravelDelaysModalAdapter(
    override val _type: String = "Modal:Delays",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val end: String? = null,
    val insightText: String? = null,
    val emptyDataInsightText: String? = null,
    val asOfText: String? = null
): SduiNodeDefinition
