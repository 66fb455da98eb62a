package com.weather.upsx.repository

import com.weather.upsx.model.Trip
import kotlin.Result

/**
 * Retrieves a single trip by identifier through the trip service.
 */
internal class GetTripCall(private val repository: UpsxTripRepository,
                            private val tripId: String) {
    /**
     * Built inside the block, so every run of the block fetches the trip anew.
     */
    suspend operator fun invoke(): Result<Trip> =
        repository.requestWithRefresh("getTrip") {
            GetTripServiceCall(repository, tripId)()
        }
}
