/*
 * Pairs a TimeSpan with a display name as a value type.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.time.TimeSpan

data class LabeledDuration(
  val duration: TimeSpan,
  val name: String
)
