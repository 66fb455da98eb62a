package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * SDUI node adapter data class for a Breakdown Stat Cards Carousel module.
 */
@JsonClass(generateAdapter = true)
public data class BreakDownStatCardsCarouselModuleAdapter(
  public override val _type: String = "Module:Breakdown Stat Cards Carousel",
  public override val _id: String = "unknown",
  public override val _name: String = "unknown",
  public override val _impl: String = "client",
  public override val _analyticsName: String? = null,
  public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val breakdownCards: ImmutableList<SduiNodeDefinition>,
) : SduiNodeDefinition
