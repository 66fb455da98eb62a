/*
 * Waits for the app state to become active, then goes through its saved and recent location lists.
 * Every entry created more than thirty days ago is fetched again by place id, and the fields the
 * user set are kept. Both lists are rebuilt from one snapshot; the refreshed entries are then merged
 * into the current lists in a single state update, and the viewed location is pointed at its entry
 * in the merged lists.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.location.repository.LocationRepository
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.util.concurrent.TimeUnit

/**
 * Refreshes saved and recent locations whose cached data is older than [LOCATION_CACHE_MILLIS].
 */
public data class RefreshLocationCachesUseCase(
    public val appStateRepository: AppStateRepository,
    public val locationRepository: LocationRepository,
    public val timeProvider: TimeProvider,
    public val logger: Logger,
) {
    /**
     * Entries are handled in order, one at a time. An entry is expired once creationTime plus
     * expireInMillis is earlier than now. For example, an entry created at 0 with a thirty-day
     * expiry is refreshed once millis passes 2,592,000,000.
     */
    private suspend fun updatedLocations(
        expireInMillis: Long,
        locations: ImmutableList<AppState.Location>,
    ): ImmutableList<AppState.Location> {
        return locations.mapIndexed { index, loc ->
            logger.d(TAG, LoggingMetaTags.location) { "cache configuration for location $expireInMillis, location creation time ${loc.creationTime}" }
            if (loc.creationTime + expireInMillis < timeProvider.millis) {
                logger.d(TAG, LoggingMetaTags.location) { "[$index] - [${loc.displayName}] is expired" }
                try {
                    // The fetched copy takes isCurrent, nickname and tags from the cached entry,
                    // so only the fetched data changes.
                    locationRepository.fetchLocationWithPlaceId(loc.placeId, null, true).toAppStateLocation()
                        .copy(
                            isCurrent = loc.isCurrent,
                            nickname = loc.nickname,
                            tags = loc.tags,
                        )
                } catch (e: Exception) {
                    // Keep the cached location if the refresh fails
                    logger.e(TAG, LoggingMetaTags.location) { "Exception updating location=$loc, exception=$e" }
                    loc
                }
            } else {
                logger.d(TAG, LoggingMetaTags.location) { "[$index] - cache hit $loc" }
                loc
            }
        }.toImmutableList()
    }

    public suspend operator fun invoke() {
        val expire: Long = LOCATION_CACHE_MILLIS
        // This snapshot picks the entries to refresh; the refreshed copies are merged into the
        // current lists below.
        val inputState = appStateRepository.awaitActivation()
        val updatedSavedLocations = updatedLocations(expire, inputState.savedLocations)
        val updatedRecentLocations = updatedLocations(expire, inputState.recentLocations)

        appStateRepository.update(inspectInfo()) {
            // Apply only the refreshed entries to the current lists, keeping the user's fields
            val refreshed = (inputState.savedLocations.zip(updatedSavedLocations) + inputState.recentLocations.zip(updatedRecentLocations))
                .filter { it.first !== it.second }.associate { it.first.placeId to it.second }
            val mergedSaved = savedLocations.map { loc ->
                refreshed[loc.placeId]?.copy(isCurrent = loc.isCurrent, nickname = loc.nickname, tags = loc.tags) ?: loc
            }.toImmutableList()
            val mergedRecent = recentLocations.map { loc ->
                refreshed[loc.placeId]?.copy(isCurrent = loc.isCurrent, nickname = loc.nickname, tags = loc.tags) ?: loc
            }.toImmutableList()
            // Point the viewed location at its refreshed copy, if any
            val matchedLocation = (mergedSaved + mergedRecent).find { it.placeId == viewedLocation?.placeId }
            copy(
                viewedLocation = matchedLocation ?: viewedLocation,
                savedLocations = mergedSaved,
                recentLocations = mergedRecent,
            )
        }
    }

    public companion object {
        private const val TAG: String = "RefreshLocationCachesUseCase"
        /**
         * Thirty days is 2,592,000,000 milliseconds.
         */
        private val LOCATION_CACHE_MILLIS = TimeUnit.DAYS.toMillis(30L)
    }
}
