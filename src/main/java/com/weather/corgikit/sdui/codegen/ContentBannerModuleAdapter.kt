/*
 * Holds one SduiNodeDefinition node of type "Module:Content Banner", read and written as JSON by a
 * Moshi-generated adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Defaults apply only to keys absent from the JSON; an explicit null for any of the four non-null
 * strings makes decoding throw.
 */
@JsonClass(generateAdapter = true)
data class ContentBannerModuleAdapter(
  override val _type: String = "Module:Content Banner",
  override val _id: String = "unknown", override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
): SduiNodeDefinition
