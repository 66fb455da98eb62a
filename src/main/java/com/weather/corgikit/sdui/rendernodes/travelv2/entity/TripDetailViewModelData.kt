package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * journeyLabelFor matches selectedTripJourney against JourneyLabel names first. It falls back to
 * selectedTripJourneyId only for round trips.
 */
data class TripDetailViewModelData(
    override val id: String,
    val placeId: String,
    val tripName: String,
    val selectedTripId: String? = null,
    val selectedTripJourney: String? = null,
    val destinationGeocode: String? = null,
    /**
     * The user's date edits that have not been saved yet.
     */
    val unsavedDates: TravelDateRange? = null,
    /**
     * The [com.weather.upsx.model.Journey.id] of the selected journey, or null when none is selected.
     */
    val selectedTripJourneyId: String? = null,
) : SduiViewModelData
