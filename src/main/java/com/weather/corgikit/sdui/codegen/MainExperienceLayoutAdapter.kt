/*
 * Models a server-driven UI page node that Moshi reads from JSON: metadata fields with defaults,
 * nested navBar and header node definitions, a list of sub-tabs and an optional initially selected
 * sub-tab index.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.SubTabBarTab
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The generated adapter fills absent metadata from the defaults, but fails when the non-null,
 * default-free navBar, header or subtabs are missing.
 */
@JsonClass(generateAdapter = true)
data class MainExperienceLayoutAdapter(
    override val _type: String = "Page:Main Experience Layout",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val navBar: SduiNodeDefinition,
    val header: SduiNodeDefinition,
    val subtabs: ImmutableList<SubTabBarTab>,
    val initiallySelectedSubtab: Int?,
    val lotameSegmentId: String?
) : SduiNodeDefinition
