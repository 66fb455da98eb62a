/*
 * Describes one precipitation card module in server-driven UI as an immutable value. It pairs the
 * shared node fields required by SduiNodeDefinition with the card's text labels, a radar click
 * action list and an optional map configuration.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this adapter, which falls back to the constructor defaults for absent keys. A
 * sparse payload therefore still yields a node: strings become empty, _id and _name become
 * "unknown", _impl becomes "client", and the action list and map config stay null.
 */
@JsonClass(generateAdapter = true)
public data class PrecipitationCardModuleAdapter(
    override val _type: String = "Module:Routine Precip Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    public val title: String = "",
    public val description: String = "",
    public val radarButtonLabel: String = "",
    public val intensityTabLabel: String = "",
    public val radarTabLabel: String = "",
    public val onRadarClickAction: ImmutableList<Action>? = null,
    public val mapConfig: MapConfig? = null,
) : SduiNodeDefinition
