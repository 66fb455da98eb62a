package com.weather.pangea.source

import com.weather.pangea.data.RadarSweep

/**
 * A successful radar cache lookup.
 */

internal class RadarCacheHit(internal val radarSweep: RadarSweep) : RadarCacheResult()
