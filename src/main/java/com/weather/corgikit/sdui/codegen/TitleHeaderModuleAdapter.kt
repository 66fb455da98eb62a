/*
 * Models a server-driven UI title header module as an immutable Kotlin data class that Moshi fills
 * from JSON. It implements SduiNodeDefinition, and its optional modules list holds further nodes
 * of that same type, so one header can carry nested child modules.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.DynamicHeader
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's codegen builds this class's JSON adapter at compile time, so no reflection is needed at
 * runtime. Any underscore metadata field missing from the JSON takes the default written here,
 * such as the fixed Title Header type string.
 */
@JsonClass(generateAdapter = true)
data class TitleHeaderModuleAdapter(
    override val _type: String = "Module:Title Header",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String?,
    val evaCodeTitle: Map<String, String>?,
    val subtitle: String?,
    val backgroundColor: String?,
    val backgroundImage: String?,
    val backgroundImageUrl: String?,
    val isCollapsedTitle: Boolean?,
    val forceCollapsedTitle: Boolean?,
    val slotName: String?,
    val pageKey: String?,
    val tag: String?,
    val isPicker: Boolean?,
    val dynamicHeader: ImmutableList<DynamicHeader>?,
    val disablePullToRefresh: Boolean? = null,
    val ignoreHeaderTitleOverride: Boolean? = null,
    val modules: ImmutableList<SduiNodeDefinition>? = null
) : SduiNodeDefinition
