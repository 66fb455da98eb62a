/*
 * Holds one internal-image module node as an immutable value that Moshi fills from JSON through a
 * generated adapter. Every SduiNodeDefinition property has a default, so content is the only field
 * the input must contain.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.article.InternalImageContent
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class InternalImageModuleAdapter(
  override val _type: String = "Module:internal_image",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val content: InternalImageContent,
): SduiNodeDefinition
