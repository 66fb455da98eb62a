package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonClass

/**
 * Saved flight statuses keyed by leg id. An empty map means nothing has been saved yet.
 */
@JsonClass(generateAdapter = true)
data class SavedFlightStatuses(
    val byLegId: Map<String, SavedLegStatus> = emptyMap(),
)
