/*
 * Resolves a placeId to coordinates, first from the cache and otherwise through lookupPlace.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.core.cache.SimpleLruCache
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Caches placeId -> [LatLng] lookups, bounded at [MAX_ENTRIES] entries and guarded by a [Mutex].
 */
public class PlaceResolver(private val sunWeather: Weather) {

    /**
     * Guards every read and write of coordinates.
     */
    private val lock = Mutex()
    private val coordinates = SimpleLruCache<String,LatLng>(MAX_ENTRIES)

    /**
     * The lock covers only cache access and is not held during the remote call. Two concurrent
     * misses for the same placeId can therefore both call lookupPlace, and the later put wins.
     */
    suspend fun resolve(placeId: String, language: String): WeatherResult<LatLng> {
        lock.withLock {
            // Returning from inside withLock still releases the mutex.
            coordinates.get(placeId)?.let { return WeatherResult.Success(it) }
        }
        val remote = sunWeather.lookupPlace(placeId, language)
        // Failures are not cached, so the next call retries the lookup.
        if (remote is WeatherResult.Success) {
            lock.withLock {
                coordinates.put(placeId, remote.value)
            }

        }
        return remote
    }

    private companion object {
        const val MAX_ENTRIES = 256
    }
}
