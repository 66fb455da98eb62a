/*
 * Converts this volume to a RadarVolume by mapping each sweep through toRadarSweepId in order.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

internal class SunRadarVolume(
    internal val time: DataTime?,
    internal val sweeps: List<SunRadarSweep>,
    internal val coveragePattern: Int
) {
    internal fun toRadarVolume() = RadarVolume(
        time = time,
        sweeps = sweeps.map(SunRadarSweep::toRadarSweepId),
        coveragePattern = coveragePattern
    )
}
