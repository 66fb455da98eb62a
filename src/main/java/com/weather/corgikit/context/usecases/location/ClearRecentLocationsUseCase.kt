/*
 * Empties the recent-locations list held in app state, logging the request first and then applying
 * the change through a repository update.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf

data class ClearRecentLocationsUseCase(
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
) {

    suspend operator fun invoke() {
        logger.d(TAG, LoggingMetaTags.location, { "clear recent location" })
        appStateRepository.update(inspectInfo()) {
            // The copy swaps in a new empty persistent list for recent locations and keeps every
            // other state field as it was.
            copy(recentLocations = persistentListOf())
        }
    }

    companion object {
        private const val TAG = "ClearRecentLocationsUseCase"
    }
}
