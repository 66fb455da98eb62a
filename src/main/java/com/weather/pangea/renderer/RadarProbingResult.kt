/*
 * Holds one radar probe sample, a dBZ reading plus a numeric precipitation code, and formats it as
 * a labelled line.
 */
package com.weather.pangea.renderer

/**
 * Result structure for radar probing requests.
 */
data class RadarProbingResult(val dbz: Double, val precip: Double) {
  override fun toString(): String {
    with(this) {
      // dBZ is checked first, so zero or NaN shows "<no data>" whatever the code. A NaN code
      // counts as rain, and codes outside PrecipType also give "<no data>". For example, dbz 35.0
      // with precip 32.0 gives "Snow:    35.0 dBz".
      return when {
        (dbz.isNaN() || dbz == 0.0) -> ("<no data>")
        (precip.isNaN() || (precip == PrecipType.RAIN.type.toDouble())) -> ("Rain:    %.1f dBz").format(dbz)
        (precip == PrecipType.HAIL.type.toDouble()) -> ("Hail:    %.1f dBz").format(dbz)
        (precip == PrecipType.MIXTURE.type.toDouble()) -> ("Mixture: %.1f dBz").format(dbz)
        (precip == PrecipType.ICE.type.toDouble()) -> ("Ice:     %.1f dBz").format(dbz)
        (precip == PrecipType.SNOW.type.toDouble()) -> ("Snow:    %.1f dBz").format(dbz)
        else -> ("<no data>")
      }
    }
  }
}
