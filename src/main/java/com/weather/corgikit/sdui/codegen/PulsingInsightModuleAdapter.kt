/*
 * Declares an SDUI node that has only the seven SduiNodeDefinition properties, each with a
 * default, so that JSON giving any subset of them still builds it.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates an adapter for this class, shaped like the one above.
 */
@JsonClass(generateAdapter = true)
public data class PulsingInsightModuleAdapter(
  public override val _type: String = "Module:Pulsing Insight",
  public override val _id: String = "unknown",
  public override val _name: String = "unknown",
  public override val _impl: String = "client",
  public override val _analyticsName: String? = null,
  public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
) : SduiNodeDefinition
