/*
 * Saves a tapped search result either by moving its matching recent entry or by adding its
 * location. The source of that choice then labels the analytics event, and a location-limit
 * failure also signals saveLimitReachedChannel.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search

import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.util.logLocationSavedEvent
import com.weather.corgikit.context.usecases.location.MaxNumberOfLocationReached
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import com.weather.util.onFailure
import com.weather.util.onSuccess

internal suspend fun TravelDestinationSearchViewModel.saveTappedPlace(item: TravelPlaceItem) {
    // Pending deletions are committed and joined before app state is read, so the recents check
    // runs after them.
    pendingPlaceDeletions.commitAllNowAndJoin()
    val appState = appStateRepository.awaitActivation()
    // Matches by placeId only.
    val isRecent = appState.recentLocations.any { it.placeId == item.placeId }
    // A place already in the recents list is moved over instead of being added anew.
    val saveResult = if (isRecent) {
        moveRecentToSavedLocationListUseCase(item.placeId)
    } else {
        addSavedLocationUseCase(item.location)
    }
    saveResult
        .onSuccess { savedLocation ->
            val source = if (isRecent) LocationSavedEvent.SavedLocationSource.Recent else LocationSavedEvent.SavedLocationSource.Search
            analyticsLogger.logLocationSavedEvent(item.location, source)
        }
        .onFailure {
            logger.d("TravelDestinationSearchViewModel", LoggingMetaTags.location) {
                "not saved (${it::class.simpleName}); name=${item.name}"
            }
            // Only the max-locations failure signals the user; other failures are just logged.
            if (it == MaxNumberOfLocationReached) {
                // trySend does not suspend; a send the channel cannot take is dropped.
                saveLimitReachedChannel.trySend(Unit)
            }
        }
}
