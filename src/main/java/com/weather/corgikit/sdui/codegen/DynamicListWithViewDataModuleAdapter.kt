package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclist.DynamicListContentType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Node definition for the Dynamic List with View Data module, parsed from JSON.
 */
@JsonClass(generateAdapter = true)
data class DynamicListWithViewDataModuleAdapter(
    override val _type: String = "Module:Dynamic List with View Data",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),

    val title: String,
    val contentType: DynamicListContentType,
    val emptyState: SduiNodeDefinition,
    val onListItemTap: ImmutableList<Action>?,
    val onListItemAlternativeTap: ImmutableList<Action>?,
    val onExplainerTap: ImmutableList<Action>?,
) : SduiNodeDefinition
