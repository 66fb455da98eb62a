/*
 * Bundles the optional time, sweep angles, closest-angle matching flag and opaque token used when
 * fetching a radar volume.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.ExperimentalPangeaApi
import kotlin.time.Instant

@ExperimentalPangeaApi
public data class RadarVolumeFetchOptions @JvmOverloads constructor(
  public val time: Instant? = null,
  public val sweepAngles: List<Double>? = null,
  public val findClosestAngle: Boolean = true,
  public val token: Any? = null,
)
