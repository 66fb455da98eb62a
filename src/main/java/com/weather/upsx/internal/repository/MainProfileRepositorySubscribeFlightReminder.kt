/*
 * Subscribes a registered user to flight reminders: it validates the lead hours, checks the user
 * type, gathers the endpoint, app, device and alerts ids, and sends the subscribe request under a
 * named lock. After that succeeds, a second locked request updates the lead hours and
 * getAllAlertSubscriptions is called. Errors from that follow-up are only logged. Unexpected
 * errors become a ProfileException after a cancellation check.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first

internal suspend fun MainProfileRepository.subscribeFlightReminderAction(
    leadHours: List<Int>,
    culture: String,
): Result<String> {
    // Fails before any I/O: an empty list, or any single value outside the range, rejects the
    // whole request.
    if (leadHours.isEmpty() || leadHours.any { it !in MainProfileRepository.FLIGHT_REMINDER_LEAD_HOURS_RANGE }) {
        return Result.failure(
            IllegalArgumentException("Invalid flight reminder lead hours: $leadHours"),
        )
    }
    return runCatching {
        val userType = userTypeFlow.first()
        // runCatching is inline, so these early returns leave the whole function and their
        // ProfileExceptions skip the fold below.
        when (userType) {
            CurrentUserType.Registered -> Unit
            CurrentUserType.Unregistered -> {
                return Result.failure(
                    ProfileException(type = ProfileException.Type.NeedsLogin),
                )
            }
            CurrentUserType.Unknown ->
                return Result.failure(
                    ProfileException(type = ProfileException.Type.NeedsUnregisteredLogin),
                )
        }
        // A missing endpoint or app id throws IllegalStateException, which runCatching turns into
        // a failure turned into a ProfileException below.
        val endpointId = checkNotNull(dataStore.getEndpointId())
        val appId = checkNotNull(appInfoProvider.getAlertingAppId().getOrNull())
        val deviceAddress = alertsDeviceAddressProvider.getAlertsDeviceAddress()
        val alertsId = savedUnits(userType).alertsId
        val inner =
            "subscribeFlightReminder"

        // onSuccess hands back this request's Result unchanged, so the function returns the
        // subscribe outcome and the follow-up calls' return values are dropped.
        requestWithLock(inner) {
            subscribeFlightReminderResult(
                this@subscribeFlightReminderAction,
                leadHours,
                appId,
                endpointId,
                checkNotNull(deviceAddress),
                alertsId,
                culture,
            )
        }.onSuccess {
            // Recompute flight reminders for the new lead hours; a failure here is only logged.
            requestWithLock("updateFlightReminderLeadHours") {
                updateFlightReminderLeadHoursResult(this@subscribeFlightReminderAction, leadHours)
            }.exceptionOrNull()?.let { error ->
                logger.w("MainProfileRepository", LoggingMetaTags.upsx) {
                    "subscribeFlightReminder:: flight recompute failed: $error"
                }
            }
            getAllAlertSubscriptions()
        }
    }.fold(
        onSuccess = { it },
        onFailure = { e ->
            currentCoroutineContext().ensureActive()
            Result.failure(e.asProfileException())
        },
    )
}
