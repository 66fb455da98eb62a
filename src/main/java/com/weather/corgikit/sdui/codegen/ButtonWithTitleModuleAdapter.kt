/*
 * Describes a server-driven UI module with a title, a description and a button, plus optional tap
 * actions and a footer-divider flag. Moshi reads and writes it from JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * generateAdapter = true makes Moshi use a dedicated adapter class for this type instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class ButtonWithTitleModuleAdapter(
  override val _type: String = "Module:Button with Title",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val title: String?,
  val description: String?,
  val buttonText: String?,
  val onButtonTap: ImmutableList<Action>?,
  val showFooterDivider: Boolean?
) : SduiNodeDefinition
