package com.weather.pangea.source

import com.weather.pangea.data.DataTime

/**
 * Uniquely identifies a [RadarSweep].
 *
 * Implementation detail, DO NOT REFER TO OR USE!
 */

@Suppress("UNUSED")
internal data class RadarCacheKey(internal val time: DataTime, internal val tiltNumber: Int, internal val product: Any?)
