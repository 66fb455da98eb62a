/*
 * Tags an emitted result with the source of each requested type's data and with the latest error
 * map. Network-fetched types are tagged NETWORK. For the others, the cache entry is re-read at the
 * current clock, so tags can change as entries age.
 */
package com.weather.b2c.mobile.flagshipdata

/**
 * Attaches per-type source classification and the accumulated error map onto every emitted result.
 */
private class SourcesResolver(
    private val weather: CachedWeather,
    private val requested: List<WeatherDataType>,
    private val paramsHash: String,
) {
    suspend operator fun invoke(
        result: WeatherViewDataResult,
        errors: Map<WeatherDataType, WeatherFieldError>,
        networkFetched: Set<WeatherDataType>,
    ): WeatherViewDataResult {
        val now = weather.clock()
        val sources = mutableMapOf<WeatherDataType, WeatherDataSource>()
        for (type in requested) {
            // Types without data in the result get no source entry at all.
            if (WeatherViewDataSerializer.hasData(result, type)) {
                sources[type] = when {
                    type in networkFetched -> WeatherDataSource.NETWORK
                    else -> {
                        val entry = weather.cache.get(type.serverName, paramsHash)
                        // This has no stale-window test: an entry that is present, not forced and
                        // past freshUntil is STALE, and so is an entry that is now gone.
                        when {
                            entry == null -> WeatherDataSource.STALE
                            entry.forceRefresh -> WeatherDataSource.STALE
                            entry.freshUntilMillis > now -> WeatherDataSource.CACHE
                            else -> WeatherDataSource.STALE
                        }
                    }
                }
            }
        }
        return result.copy(errors = errors, sources = sources)
    }
}
