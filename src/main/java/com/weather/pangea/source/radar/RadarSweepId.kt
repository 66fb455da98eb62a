package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

/**
 * Equality and hashing compare both time and tilt, and time may be null.
 */
public data class RadarSweepId(
  /**
   * Radar volume start time.
   */
  public val time: DataTime?,

  /**
   * Sweep angle as degrees from horizontal.
   */
  public val tilt: Double
)
