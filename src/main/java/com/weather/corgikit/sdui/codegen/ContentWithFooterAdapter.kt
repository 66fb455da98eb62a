/*
 * Models a modal node with a required title, optional instruction text, a required content node
 * and an optional footer node. The underscored metadata fields fall back to their fixed defaults
 * when JSON omits them.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class ContentWithFooterAdapter(
  override val _type: String = "Modal:Content With Footer",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

  val title: String,
  val instructionText: String?,
  val content: SduiNodeDefinition,
  val footer: SduiNodeDefinition?,
) : SduiNodeDefinition
