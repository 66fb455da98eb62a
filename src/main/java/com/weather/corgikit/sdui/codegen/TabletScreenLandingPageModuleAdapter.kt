package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Landing page module for tablet devices.
 */
@JsonClass(generateAdapter = true)
data class TabletScreenLandingPageModuleAdapter(
  override val _type: String = "Page:Landing Tablet Experience",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
  val left: SduiNodeDefinition?,
  val right: SduiNodeDefinition
) : SduiNodeDefinition
