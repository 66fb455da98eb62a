/*
 * Holds one server-driven UI node definition for the daily details module, with defaults for type,
 * id, name and impl so a node missing those keys still builds.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class DailyDetailModuleAdapter(
  override val _type: String = "Module:Daily Details",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
) : SduiNodeDefinition
