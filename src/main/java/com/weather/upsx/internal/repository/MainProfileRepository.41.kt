package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.upsx.model.toCulture
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.Locale

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val appInfoProvider: AppInfoProvider,
    private val alertsDeviceAddressProvider: AlertsDeviceAddressProvider,
) : ProfileRepository {

    override suspend fun subscribeRoutineNotification(
        routineId: String,
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            // Only the first value of the user type flow is read. Unregistered and unknown users
            // get a failure result before any data is read or any request is sent.
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                CurrentUserType.Registered -> {
                    // A null endpoint id or alerting app id throws IllegalStateException here, and
                    // the catch below handles it like any other failure.
                    val endpointId = checkNotNull(dataStore.getEndpointId())
                    val alertingAppId = checkNotNull(appInfoProvider.getAlertingAppId().getOrNull())
                    val alertsDeviceToken = alertsDeviceAddressProvider.getAlertsDeviceAddress()
                    val acceptLanguage = Locale.getDefault().toCulture()
                    val alertsMarketId = savedUnits(CurrentUserType.Registered).alertsId
                    val tags = LoggingMetaTags.upsx
                    // The message is only built when at least one adapter accepts these tags
                    if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                        val message = "subscribeRoutineNotification:: routineId=$routineId"
                        for (adapter in logger.adapters) {
                            // Each adapter's filter is checked again, so only adapters that accept
                            // these tags receive the message.
                            if (adapter.filter.d("MainProfileRepository", tags)) {
                                adapter.d("MainProfileRepository", tags.distinct(), message)
                            }
                        }
                    }
                    requestWithLock("subscribeRoutineNotification") {
                        subscribeRoutineNotificationRequest(
                            routineId = routineId,
                            applicationKey = alertingAppId,
                            endpointId = endpointId,
                            alertsDeviceToken = alertsDeviceToken,
                            alertsMarketId = alertsMarketId,
                            acceptLanguage = acceptLanguage,
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            // If the coroutine was cancelled, this throws CancellationException, so cancellation
            // propagates instead of reaching the conversion below.
            ensureActive()
            throwable.q()
        }
    }

    companion object
}
