/*
 * Declares a server-driven node for the TravelHub dynamic layout page that carries a nav bar node,
 * a header node and an optional subtab prefix button alongside the common SduiNodeDefinition
 * properties.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates this class's adapter at build time; the eight overridden properties have
 * defaults, while navBar and header have none.
 */
@JsonClass(generateAdapter = true)
public data class TravelHubDynamicLayoutModuleAdapter(
    override val `_type`: String = "Page:TravelHub Dynamic Layout",
    override val `_id`: String = "unknown",
    override val `_name`: String = "unknown",
    override val `_impl`: String = "client",
    override val `_analyticsName`: String? = null,
    override val `_analyticsEvents`: ImmutableMap<String, Boolean>? = null,
    override val `_viewData`: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val `_nativeViewDatas`: ImmutableList<String>? = persistentListOf(),
    val navBar: SduiNodeDefinition,
    val header: SduiNodeDefinition,
    val tabPrefixButton: SubtabShelfData?,
) : SduiNodeDefinition
