/*
 * Holds one server-driven UI node definition whose _type defaults to "Module:Accumulation", with
 * every property given a default so partial JSON still parses.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi builds this adapter from the constructor, so a missing key takes its default;
 * _nativeViewDatas then becomes an empty list, staying null only when the JSON gives null.
 */
@JsonClass(generateAdapter = true)
public data class RadarAccumulationAdapter(
  override val _type: String = "Module:Accumulation",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
) : SduiNodeDefinition
