/*
 * Declares a JSON-mapped module node whose seven underscore members have defaults, so incoming
 * JSON may omit them.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * title, description and cta must be non-null. backgroundColor and textColor accept null, but have
 * no defaults.
 */
@JsonClass(generateAdapter = true)
public data class MississippiModuleAdapter(
  override val _type: String = "Module:Mississippi Module",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = null,
  val title: String,
  val description: String,
  val cta: String,
  val backgroundColor: String?,
  val textColor: String?,
) : SduiNodeDefinition
