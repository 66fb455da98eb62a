/*
 * Holds one map overlay's settings and its animations, choosing the first unlocked animation and
 * resolving each animation's layer id.
 */
package com.weather.corgikit.maps.config

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

public class OverlayConfiguration(
  public val id: String = "",
  public val labelTKey: String,
  public val description: String,
  public val analyticsName: String,
  public val thumbnail: String? = null,
  public val preview: String? = null,
  public val zoomLevel: Double = 7.0,
  public val animations: ImmutableList<OverlayAnimationConfiguration> = persistentListOf(),
) {

  /**
   * Skips animations whose id is a key in locks.animations, and returns null when all are locked
   * or none exist.
   */
  public fun findDefaultAnimation(locks: RadarFeatureLocks): OverlayAnimationConfiguration? {
    for (animation in animations) {
      if (animation.id in locks.animations.keys) continue
      return animation
    }
    return null
  }

  public fun layerId(animation: OverlayAnimationConfiguration): String {
    // An animation with an empty id uses the overlay's id.
    return animation.id.ifEmpty { id }
  }
}
