/*
 * Bundles an optional time and token, both null by default, for sweep fetches.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.ExperimentalPangeaApi
import kotlin.time.Instant

@ExperimentalPangeaApi
public data class RadarSweepFetchOptions @JvmOverloads constructor(
  val time: Instant? = null,
  val token: Any? = null
)
