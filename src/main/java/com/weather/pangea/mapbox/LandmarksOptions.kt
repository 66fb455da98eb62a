/*
 * Mutable builder of nullable landmark flags; null means unset, which Landmarks turns into true.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class LandmarksOptions {
  var showIcons: Boolean? = null

  var showIconLabels: Boolean? = null

  /**
   * Returns this so calls chain.
   */
  fun withShowIcons(showIcons: Boolean?) = apply {
    this.showIcons = showIcons
  }

  fun withShowIconLabels(showIconLabels: Boolean?) = apply {
    this.showIconLabels = showIconLabels
  }
}
