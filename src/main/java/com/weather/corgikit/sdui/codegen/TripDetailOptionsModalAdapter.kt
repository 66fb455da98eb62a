/*
 * Describes the trip detail options modal node and fills in the SduiNodeDefinition properties.
 * Every property has a default, so a JSON object missing any key still builds.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.OverflowMenuOptions
import kotlinx.collections.immutable.ImmutableMap

/**
 * With generateAdapter = true, Moshi generates this type's JSON adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class TripDetailOptionsModalAdapter(
  override val _type: String = "Modal:Trip Detail Options",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val title: String? = null,
  val overflowMenuOptions: List<OverflowMenuOptions>? = null,
) : SduiNodeDefinition
