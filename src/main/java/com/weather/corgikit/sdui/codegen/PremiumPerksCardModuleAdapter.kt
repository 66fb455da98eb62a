/*
 * Models a premium perks card module as a data class that satisfies SduiNodeDefinition; only text
 * has no default, so every other property can be left out.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi builds this class through its paired JSON adapter, so the defaults below are what a JSON
 * object without those keys produces.
 */
@JsonClass(generateAdapter = true)
public data class PremiumPerksCardModuleAdapter(
  override val _type: String = "Module:Premium Perks Card",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val text: String,
  val badgeText: String? = null,
  val subtext: String? = null,
  val updatedSettingsDesign: Boolean = false,
  val onTapAction: Action? = null,
) : SduiNodeDefinition
