package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Server-driven UI node definition for the fifteen minute forecast module.
 */
@JsonClass(generateAdapter = true)
public data class RadarFifteenMinuteForecastModuleAdapter(
  public override val _type: String = "Module:Fifteen Minute Forecast",
  public override val _id: String = "unknown",
  public override val _name: String = "unknown",
  public override val _impl: String = "client",
  public override val _analyticsName: String? = null,
  public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public override val _nativeViewDatas: ImmutableList<String>? = persistentListOf()
) : SduiNodeDefinition
