/*
 * Mirrors app state's saved locations into UPSx: each emitted list goes to SavedLocationsUpdater,
 * and collectLatest drops an unfinished update once a newer list arrives.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects saved locations from app state and pushes each emission to the UPSx preferences,
 * transforming them to UPSx location format.
 */
internal class UpdateSavedLocationsCollector(
    private val job: UpdateUPSxLibInitJob
) {
    suspend fun run() = job.appStateRepository
        .flow { it.savedLocations }
        .collectLatest { SavedLocationsUpdater(job).invoke(it) }
}
