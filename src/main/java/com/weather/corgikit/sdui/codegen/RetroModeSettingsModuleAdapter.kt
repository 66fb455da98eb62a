/*
 * Holds the settings of the Retro Mode Settings module node as immutable data for Moshi. The
 * underscore properties implement SduiNodeDefinition and fall back to defaults, retroModeText,
 * musicText and registrationPageKey are required, and initialVolume may be null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
public data class RetroModeSettingsModuleAdapter(
  override val _type: String = "Module:Retro Mode Settings",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val retroModeText: String,
  public val musicText: String,
  public val initialVolume: Int? = null,
  public val registrationPageKey: String,
) : SduiNodeDefinition
