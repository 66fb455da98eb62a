/*
 * Describes a navigation-bar node with left, center and right child nodes, plus color, centering
 * and back-tap settings. Its underscore fields implement SduiNodeDefinition, and the JSON adapter
 * reuses their defaults when keys are missing.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Tells Moshi to use the matching NavBarModuleAdapterJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class NavBarModuleAdapter(
  override val _type: String = "Module:NavBar",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val left: SduiNodeDefinition?,
  val center: SduiNodeDefinition?,
  val right: SduiNodeDefinition?,
  val colorScheme: String?,
  val centerAlignCenter: Boolean?,
  val customBackTapAction: ImmutableList<Action>?
) : SduiNodeDefinition
