/*
 * Declares the Best Window card module as an SDUI node whose base fields have defaults and whose
 * five text fields are required but nullable.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * With generateAdapter on, Moshi builds an adapter for this class that works like the banner
 * adapter, including the bitmask for defaulted fields.
 */
@JsonClass(generateAdapter = true)
public data class BestWindowCardModuleAdapter(
  override val _type: String = "Module:Best Window Card",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = null,
  val headerLabel: String?,
  val factorsTitle: String?,
  val rainChartTitle: String?,
  val factorsExplanation: String?,
  val comfortThresholdExplanation: String?,
) : SduiNodeDefinition
