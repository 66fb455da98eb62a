/*
 * Describes a privacy card module as a server-driven node, with a Moshi adapter generated for it.
 * Every header field has a default, so regimes is the only property the JSON must supply.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardRegime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
public data class PrivacyCardModuleAdapter(
  override val `_type`: String = "Module:Privacy Card",
  override val `_id`: String = "unknown",
  override val `_name`: String = "unknown",
  override val `_impl`: String = "client",
  override val `_analyticsName`: String? = null,
  override val `_analyticsEvents`: ImmutableMap<String, Boolean>? = null,
  override val `_viewData`: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val regimes: ImmutableList<PrivacyCardRegime>,
) : SduiNodeDefinition
