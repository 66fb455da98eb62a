package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonClass

/**
 * The stored form of a [TravelFlightStatus]: its instants as epoch millis, stamped with the time
 * it was fetched ([fetchedAtMillis], the only field without a default).
 */
@JsonClass(generateAdapter = true)
data class SavedFlightStatus(
    val fetchedAtMillis: Long,
    val faFlightId: String? = null,
    val identIcao: String? = null,
    val progressPercent: Int? = null,
    val cancelled: Boolean = false,
    val departureDelaySeconds: Int? = null,
    val arrivalDelaySeconds: Int? = null,
    val scheduledDepartureMillis: Long? = null,
    val estimatedDepartureMillis: Long? = null,
    val scheduledArrivalMillis: Long? = null,
    val estimatedArrivalMillis: Long? = null,
    val actualTakeoffMillis: Long? = null,
    val actualLandingMillis: Long? = null,
    val actualArrivalMillis: Long? = null,
    val actualDepartureMillis: Long? = null,
    val departureGate: String? = null,
    val arrivalGate: String? = null,
    val filedAltitudeFt: Int? = null,
)
