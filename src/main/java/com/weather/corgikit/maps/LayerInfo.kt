/*
 * Pairs a layer type with the map feature it applies to.
 */
package com.weather.corgikit.maps

import com.weather.pangea.data.Feature

data class LayerInfo(
  val layerType: LayerType,
  val feature: Feature,
)
