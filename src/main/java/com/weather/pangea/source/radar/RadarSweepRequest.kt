package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

/**
 * Radar sweep request object.
 *
 * @param volumeTime radar volume [DataTime]
 * @param sweepAngle sweep elevation angle
 * @param number sweep number
 */
internal data class RadarSweepRequest(
    internal val volumeTime: DataTime,
    internal val sweepAngle: Double,
    internal val number: Int
)
