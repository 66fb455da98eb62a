/*
 * Maps a news hero group module node to and from JSON, with defaulted node fields, two required
 * page keys and two optional settings.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
public data class NewsHeroGroupModuleAdapter(
  override val _type: String = "Module:News Hero Group",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val videoPageKey: String,
  public val videoListIdOverride: String?,
  public val articlePageKey: String,
  public val isFloatingNewsHero: Boolean?,
) : SduiNodeDefinition
