/*
 * Holds one trip: a required outbound leg, an optional return leg, optional dates, a completion
 * flag, and a creation date that defaults to a new DateISO8601.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class TripDetailsModel (
    val id:Long = 0,
    val name: String? = null,
    val outboundTrip: TripModel,
    val returnTrip: TripModel? = null,
    val startDate: DateISO8601?,
    val endDate: DateISO8601?,
    val isComplete: Boolean,
    val createdDate: DateISO8601 = DateISO8601()
) {

}
