package com.weather.pangea.source.feature

/**
 * Describes the timing mode of sun features.
 */
enum class SunFeatureTimeMode {
  TIMED,
  RANGED,
  MIXED,
}
