package com.weather.corgikit.sdui.rendernodes.travelv2.search

import com.weather.corgikit.context.usecases.location.LocationUseCaseFailure
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPreviewTrip
import com.weather.util.onFailure

/**
 * The body of a destination selection: adds the place to the recents unless it is saved, then
 * hands the trip on as the selected destination.
 */
internal suspend fun TravelDestinationSearchViewModel.selectDestination(item: TravelPlaceItem) {
    // Saved places skip recents but are still sent as the selected destination below.
    if (_uiState.value.isSaved(item)) {
        logger.d(
            "TravelDestinationSearchViewModel",
            LoggingMetaTags.location,
        ) { "already in My Places; not added to recents; name=${item.name}" }
    } else {
        // A failed recents write is only logged; the selection still proceeds.
        addRecentLocationUseCase(item.location)
            .onFailure { logRecentFailure(this@selectDestination, item, it) }
    }

    // This runs only after the recents write has finished or failed, and send may suspend
    // until the channel accepts the trip.
    selectedDestinationChannel.send(
        TravelPreviewTrip(item.placeId, item.name, item.context, item.location),
    )
}

/**
 * Logs only the failure's class name, not its contents.
 */
private fun logRecentFailure(
    viewModel: TravelDestinationSearchViewModel,
    item: TravelPlaceItem,
    failure: LocationUseCaseFailure,
) {
    viewModel.logger.d(
        "TravelDestinationSearchViewModel",
        LoggingMetaTags.location,
    ) { "not added to recents (${failure::class.simpleName}); name=${item.name}" }
}
