/*
 * Implements TripService on top of the UPSX HTTP API, turning each domain call into one request
 * and its response into a Kotlin Result. Every method first reads request headers from
 * CookiesProvider, then gets the API from UpsxApiCreator, sending the fixed platform value as the
 * first argument. Request bodies are built from domain models through the payload types' fromModel
 * functions, and successful bodies are mapped back with toModel. Any non-successful response is
 * passed to ApiFailureConverter to build the failed Result. The class keeps no state of its own
 * beyond its three injected collaborators.
 */
package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.TripService
import com.weather.upsx.internal.repository.service.upsx.model.JourneyPayload
import com.weather.upsx.internal.repository.service.upsx.model.LegPayload
import com.weather.upsx.internal.repository.service.upsx.model.TripPayload
import com.weather.upsx.internal.repository.service.upsx.model.TripRequestPayload
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip

internal class UpsxTripService(
    private val apiCreator: UpsxApiCreator,
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider
) : TripService {

    companion object {
        /**
         * Passed unchanged as the first argument of every UPSX API call in this class.
         */
        private const val PLATFORM = "twc"
    }

    /**
     * Called once per request rather than stored, so whether an API instance is reused depends on
     * UpsxApiCreator.
     */
    private suspend fun upsxApi(): UpsxApi {
        return apiCreator.create()
    }

    /**
     * The first JourneyPayload argument is always null here, and each leg is converted with
     * LegPayload.fromModel, so an empty legs list sends an empty list rather than failing.
     */
    override suspend fun addJourney(tripId: String, label: JourneyLabel, legs: List<Leg>): Result<Journey> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().addTripJourney(
            PLATFORM,
            tripId,
            JourneyPayload(
                null,
                label,
                legs.map(LegPayload::fromModel)
            ),
            headers
        )
        // Any 2xx counts as success; a missing body throws, as in createTrip.
        return if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()).toModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Sends a single leg under the given journey; the returned Leg comes from the server's
     * response body, not from the argument.
     */
    override suspend fun addLeg(tripId: String, journeyId: String, leg: Leg): Result<Leg> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().addTripJourneyLeg(
            PLATFORM,
            tripId,
            journeyId,
            LegPayload.fromModel(leg),
            headers
        )
        return if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()).toModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * A null name is passed straight to TripRequestPayload.fromModel; nothing here checks it or
     * the journeys list.
     */
    override suspend fun createTrip(name: String?, journeys: List<Journey>): Result<Trip> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().createTrip(PLATFORM, TripRequestPayload.fromModel(name, journeys), headers)
        return if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()).toModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * The response body is never read, so any 2xx status, with or without a body, yields
     * Result.success(Unit).
     */
    override suspend fun deleteJourney(tripId: String, journeyId: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().deleteTripJourney(PLATFORM, tripId, journeyId, headers)
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * The leg is addressed by trip and leg IDs only, with no journey ID, unlike addLeg.
     */
    override suspend fun deleteLeg(tripId: String, legId: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().deleteTripLeg(PLATFORM, tripId, legId, headers)
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun deleteTrip(tripId: String): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().deleteTrip(PLATFORM, tripId, headers)
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getTrip(tripId: String): Result<Trip> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getTrip(PLATFORM, tripId, headers)
        return if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()).toModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun getTrips(): Result<List<Trip>> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().getTrips(PLATFORM, headers)
        return if (response.isSuccessful) {
            // Unlike the other methods, a missing body does not throw: a 2xx response with no body
            // gives an empty list, and a body of two payloads gives two Trips.
            Result.success(response.body()?.map(TripPayload::toModel) ?: emptyList())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Builds the same payload as addJourney, with a null first field. The journey is identified
     * only by the journeyId path argument.
     */
    override suspend fun updateJourney(tripId: String, journeyId: String, label: JourneyLabel, legs: List<Leg>): Result<Journey> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().updateTripJourney(
            PLATFORM,
            tripId,
            journeyId,
            JourneyPayload(
                null,
                label,
                legs.map(LegPayload::fromModel)
            ),
            headers
        )
        return if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()).toModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * The leg to replace is chosen by legId, and its new contents come from leg. Any ID inside leg
     * is whatever LegPayload.fromModel puts in the body.
     */
    override suspend fun updateLeg(tripId: String, legId: String, leg: Leg): Result<Leg> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().updateTripLeg(
            PLATFORM,
            tripId,
            legId,
            LegPayload.fromModel(leg),
            headers
        )
        return if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()).toModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    /**
     * Sends the same request payload as createTrip, but addressed to an existing tripId, and
     * returns the trip as the server reports it after the update.
     */
    override suspend fun updateTrip(tripId: String, name: String?, journeys: List<Journey>): Result<Trip> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().updateTrip(PLATFORM, tripId, TripRequestPayload.fromModel(name, journeys), headers)
        return if (response.isSuccessful) {
            Result.success(checkNotNull(response.body()).toModel())
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }
}
