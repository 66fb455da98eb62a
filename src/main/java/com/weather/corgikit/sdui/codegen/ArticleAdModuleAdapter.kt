package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.helios.Iab
import kotlinx.collections.immutable.ImmutableMap

/**
 * SDUI node definition for the "Module:WxNode Article Ad" module.
*/
@JsonClass(generateAdapter = true)
public data class ArticleAdModuleAdapter
(
    override val _type: String = "Module:WxNode Article Ad",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String?,
    val targeting: Map<String, String>,
    val slotname: String,
    val iabc: Iab?,
): SduiNodeDefinition
