/*
 * Sweep time, tilt and number; only time and tilt make up its RadarSweepId.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

internal class SunRadarSweep(internal val time: DataTime?, internal val tilt: Double, internal val number: Int) {
    internal fun toRadarSweepId(): RadarSweepId = RadarSweepId(time, tilt)
}
