package com.weather.pangea.source

/**
 * A failed radar cache lookup.
 */

internal class RadarCacheMiss(internal val request: LoadingRadarCache.RadarRequest) : RadarCacheResult()
