/*
 * Holds the data for a flight summary module node, implementing SduiNodeDefinition, and Moshi
 * generates its JSON adapter from the annotation below.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Every property has a default, so JSON that lacks any key still decodes; _nativeViewDatas
 * defaults to an empty list rather than null.
 */
@JsonClass(generateAdapter = true)
data class TravelFlightSummaryModuleAdapter(
    override val _type: String = "Module:Flight Summary",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val end: String? = null,
    val onAlertTap: ImmutableList<Action>? = null,
) : SduiNodeDefinition
