/*
 * Declares the node definition for a daily health allergy module, which Moshi decodes by matching
 * its JSON keys to the constructor parameters.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every inherited property has a default, but title and pollenType have none, so they must be
 * supplied even when null.
 */
@JsonClass(generateAdapter = true)
public data class HealthAllergyDailyModuleAdapter(
  override val _type: String = "Module:Health Allergy Daily" ,
  override val _id: String = "unknown" ,
  override val _name: String = "unknown" ,
  override val _impl: String = "client" ,
  override val _analyticsName: String? = null ,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null ,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null ,
  val title: String?,
  val pollenType: String?,
) : SduiNodeDefinition
