package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// This file shows one part of the repository class. The part handles alert and flight
// reminder subscriptions. The members it relies on, declared elsewhere in the class:
// suspend fun <T> requestWithLock(name: String, block: suspend () -> T): Result<T>
// suspend fun savedUnits(userType: CurrentUserType): UserPreferences.Units
// suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>>
// fun getUserTypeFlow(): Flow<CurrentUserType>
class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val profileService: NotificationsService,
    private val appInfoProvider: AppInfoProvider,
    private val alertsDeviceAddressProvider: AlertsDeviceAddressProvider,
    private val nonFatalLogger: NonFatalLogger,
    private val userTypeFlow: Flow<CurrentUserType>
    ) : ProfileRepository {
    override suspend fun subscribeAlerts(alertSubscriptions: List<AlertSubscription>): Result<List<AlertSubscriptionResult>> =
        withContext(Dispatchers.IO) {
            try {
                val userType = getUserTypeFlow().first()
                // An unknown user type fails here, before any ids are read or the service is
                // called, and is not logged as a non-fatal.
                if (userType == CurrentUserType.Unknown) {
                    return@withContext Result.failure(
                        ProfileException(
                            ProfileException.Type.NeedsUnregisteredLogin
                        )
                    )
                }

                // A missing endpoint id or alerting app id throws IllegalStateException, which
                // goes to the catch block below.
                val endpointId = checkNotNull(dataStore.getEndpointId())
                val appId = checkNotNull(appInfoProvider.getAlertingAppId().getOrNull())
                val alertsDeviceAddress = alertsDeviceAddressProvider.getAlertsDeviceAddress()

                val units = savedUnits(userType)
                // Every subscription is sent with the saved units and the current device address,
                // whatever values the caller set on it.
                val units2 = alertSubscriptions.map { alertSubscription ->
                    alertSubscription.copy(units = units, deviceAddress = alertsDeviceAddress)
                }
                logger.d("MainProfileRepository", LoggingMetaTags.upsx) { "subscribeAlerts:: sending to service=$units2" }
                val subscribeResult =
                    requestWithLock("subscribeAlerts") {
                        profileService.subscribeAlerts(
                            appId,
                            endpointId,
                            units2
                        )
                    }
                // Its result is discarded, so the caller gets the subscribe outcome even if this
                // call fails.
                getAllAlertSubscriptions()
                subscribeResult
            } catch (e: Throwable) {
                nonFatalLogger.logNonFatal(
                    FailToToggleNotificationException("subscribeAlerts", e),
                    "not able to toggle switch for the notification."
                )
                // The catch takes every Throwable, so this rethrows cancellation when the
                // coroutine has been cancelled.
                ensureActive()
                e.q()
            }
        }

    /**
     * Unlike subscribeAlerts, this neither checks the user type nor catches exceptions.
     */
    override suspend fun subscribeFlightReminder(leadHours: List<Int>): Result<String> =
        withContext(Dispatchers.IO) {
            requestWithLock("subscribeFlightReminder") {
                profileService.subscribeFlightReminder(leadHours)
            }
        }

    class FailToToggleNotificationException(reason: String, throwable: Throwable): Exception("Failed to toggle notification, reason=$reason", throwable)

    companion object
}
