package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.AlertSubscriptionResponsePayload
import com.weather.upsx.internal.repository.service.upsx.model.RoutineEventPayload
import com.weather.upsx.internal.repository.service.upsx.model.RoutineSubscriptionCreatePayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.util.logging.Logger

internal class UpsxProfileService(
    context: UpsxContext,
) : ProfileService {
    private val cookiesProvider = context.cookiesProvider
    private val logger = context.logger
    private val apiFailureConverter = context.apiFailureConverter

    override suspend fun subscribeRoutineNotification(
        routineId: String,
        appId: String,
        endpointId: String,
        deviceAddress: String,
        units: Int,
        culture: String
    ): Result<String> {
        val headers = cookiesProvider.getHeaders()
        // The eventId is fixed for every routine subscription. Only routineId varies in the event
        // data.
        val querySubscriptions =
            RoutineSubscriptionCreatePayload(
                appId = appId,
                endpointId = endpointId,
                eventId = 31,
                deviceAddress = deviceAddress,
                units = units,
                culture = culture,
                eventData = RoutineEventPayload(
                    routineId = routineId
                )
            )
        logger.d(TAG, LoggingMetaTags.upsx) { "subscribeRoutineNotification:: routineId=$routineId" }
        val response = upsxApi().subscribeRoutineNotification(querySubscriptions, headers)
        logger.d(TAG, LoggingMetaTags.upsx) { "subscribeRoutineNotification:: response=$response" }
        // Responses outside the 2xx range become a failed Result through apiFailureConverter
        // rather than an exception.
        return if (response.isSuccessful) {
            // A successful response with no body throws IllegalStateException here instead of
            // returning a failed Result.
            Result.success(checkNotNull(response.body()).ID)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    override suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit> {
        // An empty list returns success without fetching headers or calling the API.
        if (alertIds.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.upsx) { "unsubscribeAlerts:: Skipping API call because alertIds is empty" }
            return Result.success(Unit)
        }
        val headers = cookiesProvider.getHeaders()
        logger.d(TAG, LoggingMetaTags.upsx) { "unsubscribeAlerts:: alertIds=$alertIds" }

        // All ids go in one request as a single comma-joined value, e.g. ["a", "b"] becomes "a,b".
        val alertIdsString = alertIds.joinToString(",")
        val response = upsxApi().deleteAlerts(alertIdsString, headers)
        logger.d(TAG, LoggingMetaTags.upsx) { "unsubscribeAlerts:: alertIdsString=$alertIdsString, response=$response" }
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            apiFailureConverter.toFailedResult(response)
        }
    }

    companion object {
        private const val TAG = "UpsxProfileService"
    }
}
