/*
 * Declares the stargazing graph module node as an immutable data class read and written through
 * Moshi. The seven underscore properties fall back to fixed defaults when absent, while the four
 * module-specific fields have no defaults and may hold null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingCta
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class StargazingGraphModuleAdapter constructor(
  override val _type: String = "Module:Stargazing Graph",
  override val _id: String = "unknown" ,
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val cta: StargazingCta?,
  val dateLabel: String?,
  val yAxis: ImmutableList<String>?,
  val emptyDataText: String?,
) : SduiNodeDefinition
