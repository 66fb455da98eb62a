package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.FlightReminderPayload
import com.weather.upsx.internal.repository.service.upsx.model.LocationUpdatePayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.util.logging.Logger

// Profile service backed by the UPSx API: each update call sends the cookie headers,
// logs its progress where noted and maps failed responses to a failed result.
internal class UpsxProfileService(
    private val apiFailureConverter: ApiFailureConverter,
    private val cookiesProvider: CookiesProvider,
    private val logger: Logger,
) : ProfileService {
    override suspend fun updateDeviceLocation(endpointId: String, deviceLocation: Coordinate): Result<Unit> {
        // Headers are read before logging and before the request, so every call to the API carries
        // the current cookies.
        val headers = cookiesProvider.getHeaders()
        val requestTags = LoggingMetaTags.upsx
        // The message string is built only when at least one adapter's debug filter accepts these
        // tags. Each adapter is then checked again, so only accepting adapters receive it.
        if (logger.adapters.any { it.filter.d("UpsxProfileService", requestTags) }) {
            val message = "updateDeviceLocation:: endpointId=$endpointId, deviceLocation=$deviceLocation"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("UpsxProfileService", requestTags)) {
                    // Duplicate tags are dropped before they reach the adapter.
                    adapter.d("UpsxProfileService", requestTags.distinct(), message)
                }
            }
        }
        val response = upsxApi().updateLocation(
            LocationUpdatePayload(endpointId, deviceLocation.format3decimals()),
            headers
        )
        // The response is logged before the success check, so failed responses are logged too.
        val responseTags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d("UpsxProfileService", responseTags) }) {
            val message = "updateDeviceLocation:: response=$response"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("UpsxProfileService", responseTags)) {
                    adapter.d("UpsxProfileService", responseTags.distinct(), message)
                }
            }
        }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            // Unsuccessful responses are not thrown. They are turned into a failed Result by the
            // converter.
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun updateFlightReminderLeadHours(leadHours: List<Int>): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        // The lead hours are logged only after the call returns, in one line together with the
        // response. If the call throws, nothing is logged.
        val response = upsxApi().updateFlightReminderLeadHours(
            FlightReminderPayload(leadHours),
            headers
        )
        val tags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d("UpsxProfileService", tags) }) {
            val message = "updateFlightReminderLeadHours:: leadHours=$leadHours, response=$response"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("UpsxProfileService", tags)) {
                    adapter.d("UpsxProfileService", tags.distinct(), message)
                }
            }
        }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun updateRoutine(routineId: String, payload: RoutinePayload): Result<RoutinePayload> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().updateRoutine(
            "twc",
            routineId,
            payload,
            headers
        )
        return if (response.isSuccessful) {
            // A successful response with no body throws IllegalStateException. It escapes as an
            // exception rather than becoming a failed Result.
            Result.success(checkNotNull(response.body()))
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun updateSubscriptionsPreferences(
        updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload
    ): Result<Unit> {
        val headers = cookiesProvider.getHeaders()
        val response = upsxApi().updateSubscriptionsPreferences(
            updateSubscriptionPreferencesPayload,
            headers
        )
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    companion object
}
