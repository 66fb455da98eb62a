/*
 * Describes one Mosquito Index Card node: the seven SduiNodeDefinition properties, each with a
 * default, plus cardType and dataSource, which have none and must always be supplied.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.daily.DataSource
import kotlinx.collections.immutable.ImmutableMap

/**
 * generateAdapter = true pairs this class with DailyMosquitoModuleAdapterJsonAdapter for Moshi
 * reading and writing.
 */
@JsonClass(
  generateAdapter = true
)
public data class DailyMosquitoModuleAdapter(
  override val _type: String = "Element:Mosquito Index Card",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val cardType: String,
  public val dataSource: DataSource
) : SduiNodeDefinition
