/*
 * Carries one Tropical Storm Severe Alert module node: the SduiNodeDefinition fields with fallback
 * values, plus an optional map configuration and tap action list.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only mapConfig and tapActions lack defaults, so every constructor call must supply them, even as
 * null.
 */
@JsonClass(generateAdapter = true)
public data class TropicalStormSevereAlertModuleAdapter(
  override val _type: String = "Module:Tropical Storm Severe Alert",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val mapConfig: MapConfig?,
  public val tapActions: ImmutableList<Action>?,
) : SduiNodeDefinition
