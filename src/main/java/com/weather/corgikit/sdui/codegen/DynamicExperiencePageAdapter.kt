package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Node Type: Page:Dynamic Experience Layout
 */
@JsonClass(generateAdapter = true)
data class DynamicExperiencePageAdapter(
    override val _type: String = "Page:Dynamic Experience Layout",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val navBar: SduiNodeDefinition,
    val header: SduiNodeDefinition,
    val tabPrefixButton: SubtabShelfData?,
    val evacodesForBreakingNews: ImmutableList<String>?,
    val ftlTooltipsDefault: ImmutableList<TooltipInfo>?,
    val ftlTooltipsAdFreeGlobal: ImmutableList<TooltipInfo>?,
    val ftlTooltipsPremiumUSEnEs: ImmutableList<TooltipInfo>?
) : SduiNodeDefinition
