package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 *
 * Airport weather risk modal component (Modal: Airport Weather Risk).
 *
 */
@JsonClass(generateAdapter = true)
public data class TravelAirportWeatherRiskModalAdapter(
  public override val _type: String = "Modal:Airport Weather Risk",
  public override val _id: String = "unknown",
  public override val _name: String = "unknown",
  public override val _impl: String = "client",
  public override val _analyticsName: String? = null,
  public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
  /**
   *
   * Closing text of the insight.
   */
  public val end: String? = null,
  /**
   *
   * Insight text about the weather risk.
   */
  public val insightText: String? = null,
) : SduiNodeDefinition
