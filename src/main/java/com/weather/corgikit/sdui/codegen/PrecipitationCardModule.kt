/*
 * Carries the precip card module's data; Moshi generates its adapter, and only _id lacks a
 * default.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PrecipitationCardModule(
  public val _id: String,
  public val _type: String = "Module:Routine Precip Card",
  public val title: String = "",
  public val description: String = "",
  public val radarButtonLabel: String = "",
)
