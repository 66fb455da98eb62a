package com.weather.upsx.repository

import com.weather.upsx.model.Trip
import kotlin.Result

/**
 * Returns the cached trips, or fetches them when none are cached.
 */
internal class GetTripsCall(private val repository: UpsxTripRepository) {
    /**
     * No requestWithRefresh wrapper here; caching and fetching are left to cachedOrFetchedTrips.
     */
    suspend operator fun invoke(): Result<List<Trip>> =
        repository.cachedOrFetchedTrips()
}
