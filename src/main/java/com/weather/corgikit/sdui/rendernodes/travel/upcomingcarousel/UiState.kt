package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

/**
 * States of the upcoming trip carousel.
 */
internal sealed interface UiState {
    /**
     * Class for snapshotting the items that should populate the main content
     * of the Upcoming Trip Carousel.
     *
     * @param abandonedTripData the trip that can be resumed.
     * @param addNewItem the item to create a new trip.
     * @param data the trip items shown in the carousel.
     */
    data class Success(
        val data: List<TravelCarouselData> = emptyList(),
        val abandonedTripData: TravelCarouselData.ResumeTripItem? = null,
        val addNewItem: TravelCarouselData.AddNewItem? = null
    ) : UiState

    /**
     * State before any content is available.
     */
    data object Loading : UiState
}
