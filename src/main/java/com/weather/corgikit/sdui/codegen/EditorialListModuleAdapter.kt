/*
 * Describes an editorial list module node as parsed from JSON, carrying the keys for its video and
 * article pages, optional slot, title and list override, and any tap actions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi builds this class's adapter, so a missing videoPageKey or articlePageKey makes parsing
 * fail, while absent nullable fields without defaults become null.
 */
@JsonClass(generateAdapter = true)
data class EditorialListModuleAdapter(
    override val _type: String = "Module:Editorial List",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val videoPageKey: String,
    val articlePageKey: String,
    val slotName: String?,
    val videoListIdOverride: String?,
    val sectionTitle: String?,
    val onTapActions: ImmutableList<Action>? = null,
) : SduiNodeDefinition
