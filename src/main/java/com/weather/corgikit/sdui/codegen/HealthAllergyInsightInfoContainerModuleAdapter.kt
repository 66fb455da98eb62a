/*
 * Declares the JSON model for a health allergy insight module, which holds a title, a detail text
 * and an illustration, each with optional font and color style strings.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's adapter at build time; when a key is missing, the underscore fields
 * fall back to their defaults, such as the fixed module type string and "unknown" id and name.
 */
@JsonClass(generateAdapter = true)
data class HealthAllergyInsightInfoContainerModuleAdapter(
  override val _type: String = "Module:Health Allergy Insight Info Container",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val title: String?,
  val titleFontStyle: String?,
  val titleColorStyle: String?,
  val detail: String?,
  val detailFontStyle: String?,
  val detailColorStyle: String?,
  val illustrationImage: String?,
  val illustrationText: String?,
  val illustrationFontStyle: String?,
  val illustrationColorStyle: String?
) : SduiNodeDefinition
