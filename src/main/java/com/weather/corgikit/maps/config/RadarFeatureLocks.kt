/*
 * Groups feature locks keyed by add-on, overlay and animation id, plus an optional fullscreen
 * lock. findDefaultAnimation skips any animation id present as a key.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

@JsonClass(generateAdapter = true)
public data class RadarFeatureLocks(
  public val addOns: ImmutableMap<String, FeatureLock> = persistentMapOf(),
  public val overlays: ImmutableMap<String, FeatureLock> = persistentMapOf(),
  public val animations: ImmutableMap<String, FeatureLock> = persistentMapOf(),
  public val fullscreen: FeatureLock? = null,
)
