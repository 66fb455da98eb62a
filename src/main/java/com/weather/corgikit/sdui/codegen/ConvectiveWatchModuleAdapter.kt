/*
 * Describes a server-driven UI module node for a convective watch card. Moshi generates its JSON
 * adapter, and every property except mapConfig has a default, so JSON may leave those out.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableMap

/**
 * mapConfig has no default, so JSON without it cannot produce an instance.
 */
@JsonClass(generateAdapter = true)
data class ConvectiveWatchModuleAdapter(
  override val _type: String = "Module:Convective Watch Card",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val action: Action? = null,
  val mapConfig: MapConfig) : SduiNodeDefinition
