/*
 * Keeps flight reminder subscriptions reconciled for the signed-in user and removes flight
 * reminder alerts before logout. onCreate registers the logout hook once. onStart combines the
 * feature flag, registration state and user id into one eligible id or null, then reconciles with
 * the repository when online. syncedUserId is shared between emissions and records the last id
 * whose reconcile succeeded, so repeats are skipped. onStop cancels the observation that onStart
 * launched.
 */
package com.weather.Weather.startup

import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.isOn
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.flights.FlightReminderRepository
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Drives [FlightReminderRepository.reconcile] off the current user flow.
 *
 * Listens to user changes so reminders are reconciled for a newly signed-in user,
 * and clears flight reminder alerts before logout.
 */
class FlightReminderSyncSubJob(
    private val logger: Logger,
    private val upsxLib: UpsxLib,
    private val flightReminderRepository: FlightReminderRepository,
    private val notificationAlertRepository: NotificationAlertRepository,
    private val featureProvider: FeatureProvider,
    private val networkStateReader: NetworkStateReader,
    dispatchers: AppDispatchers,
) : LifeCycleSubJob {
    /**
     * User id of the last successful reconcile; null when no eligible user is present
     */
    private var syncedUserId: String? = null

    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.default)
    /**
     * Holds the pipeline launched in onStart so that onStop can cancel it.
     */
    private var observationJob: Job by cancelingJob()
    override suspend fun onCreate() {
        // The hook deletes every alert of the flight reminder product type when upsxLib runs its
        // pre-logout hooks.
        upsxLib.registerPreLogoutHook {
            notificationAlertRepository.deleteByProductType(AlertType.FLIGHTREMINDER)
        }
    }

    override suspend fun onStart() {
        // The transform yields the id only when both conditions hold: feature on, registered, id
        // "u1" gives "u1"; feature off gives null; a blank id is mapped to null before combining.
        observationJob =
            combine(
                featureProvider.isOn(TravelRevampFeatureKey),
                upsxLib.userTypeFlow.map { it == CurrentUserType.Registered }.distinctUntilChanged(),
                upsxLib.userDemographicsFlow.map { it?.userId.takeUnless { id -> id.isNullOrBlank() } }.distinctUntilChanged(),
                transform = { enabled, registered, id -> if (enabled && registered) id else null }
            )
                .distinctUntilChanged()
                .onEach { id ->
                    /**
                     * If id is null, reset sync state so next login is retried
                     */
                    if (id == null) {
                        // Clearing lets the sequence u1, null, u1 (logout, then login) run
                        // reconcile again instead of skipping it.
                        syncedUserId = null
                        return@onEach
                    }
                    /**
                     * Skip the case when same user refires the flow
                     */
                    if (syncedUserId == id) return@onEach
                    /**
                     * Wait for connectivity, then reconcile reminders for this user.
                     */
                    networkStateReader.awaitOnlineState()
                    // onEach handles one emission at a time, so newer ids wait until the online
                    // wait and this call finish. On failure syncedUserId is left unchanged, and
                    // because the upstream is deduplicated, the same id is attempted again only
                    // after the combined value changes.
                    flightReminderRepository.reconcile()
                        .onSuccess { subscribed ->
                            syncedUserId = id
                            logger.d(TAG, LoggingMetaTags.upsx) { "flight reminder sync done, subscribed=$subscribed" }
                        }
                        .onFailure { error ->
                            logger.e(TAG, LoggingMetaTags.upsx) { "flight reminder sync failed: $error" }
                        }
                }
                .launchIn(coroutineScope)
    }

    override suspend fun onStop() {
        // syncedUserId survives the stop, so if the same user is emitted after onStart runs again,
        // reconcile is skipped.
        observationJob.cancel()
    }

    companion object {
        private const val TAG = "FlightReminderSyncSubJob"
    }
}
