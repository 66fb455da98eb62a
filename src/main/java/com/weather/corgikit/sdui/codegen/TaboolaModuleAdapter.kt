/*
 * Defines the server-driven UI node for a Taboola module. It carries a list of Taboola
 * configurations alongside the common node fields, and Moshi generates its JSON adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every common field has a default, so a JSON payload may omit it, but taboolaConfigs has no
 * default and must be supplied.
 */
@JsonClass(generateAdapter = true)
data class TaboolaModuleAdapter(
    override val _type: String = "Module:Taboola",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val taboolaConfigs: ImmutableList<TaboolaConfig>
) : SduiNodeDefinition
