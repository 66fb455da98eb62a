/*
 * Declares the legal footer module node, for which Moshi generates a JSON adapter; its identity
 * and analytics fields have default values, and its two nullable footer fields have none.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every property except the two footer fields overrides SduiNodeDefinition.
 */
@JsonClass(generateAdapter = true)
data class FooterLegalModuleAdapter(
  override val _type:String = "Module:Legal Footer",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName:String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val termsPrivacyAndDataRightsText:String?,
  val leftAligned:Boolean?,
) : SduiNodeDefinition
