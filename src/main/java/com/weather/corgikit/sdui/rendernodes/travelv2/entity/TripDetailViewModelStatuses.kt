package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripEntityUiModel
import com.weather.upsx.model.Trip

/**
 * Anchor flight statuses for [trip], or an empty map when the model has no flight.
 */
internal suspend fun TripDetailViewModel.loadStatuses(
    model: TripEntityUiModel,
    trip: Trip?
): Map<String, TravelFlightStatus> {
    // Without a flight the anchor status lookup is skipped entirely, so callers get an empty map
    // rather than null.
    if (!model.hasFlight) return emptyMap()
    return anchorStatuses(trip)
}
