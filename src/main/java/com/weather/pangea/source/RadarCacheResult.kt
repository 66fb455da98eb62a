package com.weather.pangea.source

/**
 * A radar cache result.
 */

internal sealed class RadarCacheResult
