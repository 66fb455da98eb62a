/*
 * Lets an implementer expose the CustomLayerHost it holds.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CustomLayerHost

internal interface CustomLayerContextHolder {
  val context: CustomLayerHost
}
