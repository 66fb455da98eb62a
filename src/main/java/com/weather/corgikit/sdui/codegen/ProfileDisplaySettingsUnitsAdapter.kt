/*
 * Holds one node definition for the display-units profile module: seven node fields with defaults,
 * plus a title and a dataSource list that JSON must always supply.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.profile.DataSourceProfileSettings
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The JSON adapter maps the seven defaulted parameters, in this order, to mask bits 0 to 6, so
 * reordering them changes that mapping.
 */
@JsonClass(generateAdapter = true)
data class ProfileDisplaySettingsUnitsAdapter(
  override val _type: String = "Module:Profile Settings Display Units",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  /** Defaults to "client" */
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val title: String,
  /** Data model that holds the data source information */
  val dataSource: ImmutableList<DataSourceProfileSettings>,
) : SduiNodeDefinition
