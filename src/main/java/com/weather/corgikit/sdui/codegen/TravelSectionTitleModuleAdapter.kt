/*
 * Declares the Section Title module node with Moshi-generated JSON support, and every property has
 * a default so sparse payloads still build an instance.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Missing identity keys fall back to fixed placeholder strings, while the title, label and action
 * list stay null.
 */
@JsonClass(generateAdapter = true)
public data class TravelSectionTitleModuleAdapter(
  override val _type: String = "Module:Section Title",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val title: String? = null,
  val actionLabel: String? = null,
  val action: ImmutableList<Action>? = null,
) : SduiNodeDefinition
