/*
 * Describes the feed ad module node as an SduiNodeDefinition, adding a slot name and an optional
 * title and ad unit override.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter rejects JSON without slotName, since that property has no default.
 */
@JsonClass(generateAdapter = true)
data class FeedAdModuleAdapter(
  override val _type: String = "Module:Feed Ad",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = null,
  val slotName: String,
  val title: String?,
  val adUnitOverride: String?,
) : SduiNodeDefinition
