/*
 * On each user-change event, bumps userGeneration, then invalidates the repository's trips cache.
 */
package com.weather.upsx.repository

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.Flow

class UserChangeWatcher(
    private val userChanges: Flow<UserChangedEvent>,
    private val repository: UpsxTripRepository,
) {
    /**
     * Suspends until the flow completes or is cancelled.
     */
    suspend fun run() {
        userChanges.collect {
            repository.userGeneration.incrementAndGet()
            repository.invalidateTripsCache()
        }
    }
}
