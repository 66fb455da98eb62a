/*
 * Holds the configuration of a weekly forecast module node as an immutable value that Moshi reads
 * from JSON, with an optional title, page key, slot name and spotlight-ad flag beside the
 * inherited node fields.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates the JSON adapter, so any key missing from the JSON takes the default shown, such
 * as "unknown" for the id and name.
 */
@JsonClass(generateAdapter = true)
public data class TravelWeeklyForecastModuleAdapter(
  override val _type: String = "Module:Weekly Forecast",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
  public val title: String? = null,
  public val pageKey: String? = null,
  public val slotName: String? = null,
  public val hideSpotlightAd: Boolean? = null,
) : SduiNodeDefinition
