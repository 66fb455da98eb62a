/*
 * Defines the server-driven UI node for an airport search modal, parsed from JSON by the Moshi
 * adapter that the JsonClass annotation generates. The underscore fields implement
 * SduiNodeDefinition with fallback defaults; the rest hold display texts, the search type, nested
 * nodes for the no-airport and no-location states, and tap actions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * searchType has neither a default nor a nullable type, so JSON lacking it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class AirportSearchModalAdapter(
    override val _type: String = "Modal:Airport Search",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val hintText: String?,
    val nearbyText: String?,
    val recentText: String?,
    val popular: String?,
    val searchType: AirportSearchType,
    val noAirportFound: SduiNodeDefinition?,
    val noLocationAccess: SduiNodeDefinition?,
    val onListItemTap: ImmutableList<Action>?,
) : SduiNodeDefinition
