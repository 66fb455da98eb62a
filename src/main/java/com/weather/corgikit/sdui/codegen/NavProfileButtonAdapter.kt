/*
 * Holds one server-driven node for a nav profile button, which the generated Moshi adapter reads
 * and writes.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * colorScheme and pageKey have no defaults, so parsing fails without them; each inherited field
 * falls back to a fixed literal.
 */
@JsonClass(generateAdapter = true)
public data class NavProfileButtonAdapter(
  override val _type: String = "Element:Nav Profile Button",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val colorScheme: String,
  public val pageKey: String,
) : SduiNodeDefinition
