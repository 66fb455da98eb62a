/*
 * Holds an SDUI historical pollen-count module node, with Moshi adapter generation requested, and
 * defaults for every node property except title and pollenType.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * When these keys are absent from JSON, the generated adapter applies these defaults through the
 * default-aware constructor.
 */
@JsonClass(generateAdapter = true)
public data class HealthAllergyHistoricalModuleAdapter(
  override val _type: String = "Module:Health Allergy Historical Pollen Count",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = null,
  val title: String?,
  val pollenType: String?,
) : SduiNodeDefinition
