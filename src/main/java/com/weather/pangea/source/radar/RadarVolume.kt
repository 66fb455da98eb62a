package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

/**
 * A radar volume contains data from multiple radar sweeps.
 */
public data class RadarVolume(
  public val time: DataTime?,
  public val sweeps: List<RadarSweepId>,
  public val coveragePattern: Int = 0,
)
