/*
 * Describes the JSON shape of a routines setup page node. A Moshi-generated adapter fills each
 * property from the payload and uses the constructor default when a key is absent. The class
 * implements SduiNodeDefinition by overriding its underscore-prefixed metadata fields.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesConfigItem
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupConfiguration
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesWeatherTrackerItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * _type defaults to a fixed page string unless the payload supplies one. Every page-specific
 * content list and the configuration default to null, so a payload carrying only metadata still
 * parses.
 */
@JsonClass(generateAdapter = true)
public data class RoutinesSetupPageModuleAdapter(
    override val _type: String = "Page:Routines Setup Page",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val configuration: RoutinesSetupConfiguration? = null,
    val alertOptions: ImmutableList<RoutinesConfigItem>? = null,
    val daysSelection: ImmutableList<RoutinesConfigItem>? = null,
    val weatherTracker: ImmutableList<RoutinesWeatherTrackerItem>? = null,
    val onSaveCompleteAction: ImmutableList<Action>? = null,
) : SduiNodeDefinition
