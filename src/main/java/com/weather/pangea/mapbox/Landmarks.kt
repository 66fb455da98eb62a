/*
 * Immutable landmark display flags, both defaulting to true.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
data class Landmarks(
  val showIcons: Boolean = true,
  val showIconLabels: Boolean = true,
) {

  /**
   * Null options fields fall back to true, matching the primary defaults.
   */
  constructor(options: LandmarksOptions) : this(
    showIcons = options.showIcons ?: true,
    showIconLabels = options.showIconLabels ?: true,
  )
}
