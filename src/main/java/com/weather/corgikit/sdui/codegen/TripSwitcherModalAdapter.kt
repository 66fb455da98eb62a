/*
 * Holds the data for a server-driven Trip Switcher modal node. The eight underscore properties
 * implement SduiNodeDefinition and all have defaults, while title and items have none and must
 * always be passed, even if only as null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.TripSwitcherItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi's code generation builds TripSwitcherModalAdapterJsonAdapter from this class, and
 * defaulted keys missing from the JSON take the values below.
 */
@JsonClass(generateAdapter = true)
data class TripSwitcherModalAdapter(
    override val _type: String = "Modal:Trip Switcher",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String?,
    val items: ImmutableList<TripSwitcherItem>?,
) : SduiNodeDefinition
