/*
 * Holds one module node's fields for Moshi to read from JSON; every field except headerText has a
 * default value.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class RadarCardModuleAdapter(
  override val _type: String = "Module:Routines Radar Card",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val headerText: String?
) : SduiNodeDefinition
