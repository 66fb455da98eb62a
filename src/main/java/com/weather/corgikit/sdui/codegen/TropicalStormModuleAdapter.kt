/*
 * Holds the server-driven UI definition of a tropical storm card: seven SduiNodeDefinition
 * properties that have defaults, plus a map configuration and tap actions that have none.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * generateAdapter has Moshi codegen produce TropicalStormModuleAdapterJsonAdapter, which fills any
 * omitted defaulted property through the synthetic defaults constructor.
 */
@JsonClass(generateAdapter = true)
data class TropicalStormModuleAdapter(
  override val _type: String = "Module:Tropical Storm Bento Card",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val mapConfig: MapConfig,
  val onCardTap: ImmutableList<Action>?,
) : SduiNodeDefinition
