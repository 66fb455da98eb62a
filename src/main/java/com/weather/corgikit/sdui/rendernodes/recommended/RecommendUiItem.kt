/*
 * Holds the data for one recommended entry, either an airport or a trip by its type. It has five
 * required fields for identity and text, plus an optional date, header text, a one-way flag and
 * airport or trip models.
 */
package com.weather.corgikit.sdui.rendernodes.recommended

import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.util.datetime.DateISO8601

data class RecommendUiItem(
    val type: RecommendUiItemType,
    val id: String,
    val title: String,
    val subtitle: String,
    val iataCodes: List<String>,
    val createdDate: DateISO8601? = null,
    val isOneWayTrip: Boolean = false,
    val headerSubtitle: String? = null,
    val headerTitle: String? = null,
    val airportModel: AirportModel? = null,
    val tripDetails: TripDetailsModel? = null
)
