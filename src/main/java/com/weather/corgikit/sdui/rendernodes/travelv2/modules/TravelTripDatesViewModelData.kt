/*
 * Immutable SduiViewModelData value keyed by id and placeId; selectedTripId and unsavedDates
 * default to null when callers omit them.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import com.weather.corgikit.viewmodel.SduiViewModelData

data class TravelTripDatesViewModelData(
    override val id: String,
    val placeId: String,
    val selectedTripId: String? = null,
    val unsavedDates: TravelDateRange? = null,
) : SduiViewModelData
