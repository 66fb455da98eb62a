/*
 * Keeps the app state's consent fields in step with the user's consents and pushes privacy
 * purposes to a consent sync handler. onStart launches three collectors in one scope on the
 * default dispatcher. User changes and purpose-list changes both emit into a shared trigger. A
 * debounced collector on that trigger runs performSync. The purposes collector also restarts a
 * consents collector for each new purpose list, which recomputes four consent fields. onStop
 * cancels the three jobs but leaves the scope itself running.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.consent
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.ConsentSyncHandler
import com.weather.corgikit.privacy.Purpose
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ConsentSyncSubJob(
    private val logger: Logger,
    private val upsxLib: UpsxLib,
    private val consentSyncHandler: ConsentSyncHandler,
    private val appStateRepository: AppStateRepository,
    private val networkStateReader: NetworkStateReader,
    dispatchers: AppDispatchers
) : LifeCycleSubJob {
    private val coroutineScope = createScope("ConsentSyncSubJob", dispatcher = dispatchers.default)

    private var userChangesJob by cancelingJob()
    private var purposesJob by cancelingJob()
    private var syncJob by cancelingJob()

    /**
     * The last trigger is replayed, so one sent before the sync collector has subscribed (the
     * collectors below start side by side) still syncs. tryEmit never suspends; a trigger that
     * finds the buffer full is dropped, which loses nothing because debounce coalesces triggers.
     */
    private val syncTrigger = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)

    /**
     * Suspends until the device is online and the app state holds a non-empty purpose list, then
     * syncs that snapshot. Because it runs inside the sync collector's onEach, triggers arriving
     * mid-sync are handled only after it returns.
     */
    private suspend fun performSync() {
        networkStateReader.awaitOnlineState()

        // Wait until the app state holds at least one privacy purpose
        val privacyPurposes = appStateRepository.flow { privacyPurposes }
            .first { it.isNotEmpty() }

        logger.d(TAG, LoggingMetaTags.upsx) {
            "performSync - syncing ${privacyPurposes.size} purposes"
        }

        consentSyncHandler.sync(privacyPurposes)
    }

    override suspend fun onCreate() {
        super.onCreate()
    }

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.upsx) {
            "onStart - starting consent sync monitoring"
        }

        // Start the debounced syncJob collector
        syncJob = syncTrigger
            .debounce(SYNC_DEBOUNCE_MS)
            .onEach { performSync() }
            .launchIn(coroutineScope)

        // Start the userChangesJob collector
        userChangesJob = upsxLib.userChangesFlow
            .onEach { syncTrigger.tryEmit(Unit) }
            .launchIn(coroutineScope)

        // With collectLatest, a new purpose list cancels the consents collection started for the
        // old list and begins a fresh one. As a result, the advertising choice below always uses
        // the current list, and every list change also requests a sync.
        purposesJob = coroutineScope.launch {
            // Collect privacy purposes from appStateRepository and recompute consents on every consent change
            appStateRepository
                .flow { privacyPurposes }
                .collectLatest { privacyPurposes ->
                    syncTrigger.tryEmit(Unit)
                    upsxLib.allConsentsFlow.collectLatest { consents ->
                        val userType = upsxLib.userTypeFlow.first()
                        appStateRepository.update(inspectInfo()) {
                            copy(
                                advertisingConsent = consent(
                                    if (privacyPurposes.any {
                                            // If any purpose's permission equals the
                                            // ADVERTISING_ANDROID key, advertising consent is
                                            // computed for ADVERTISING_ANDROID. Otherwise,
                                            // including for an empty list, it falls back to
                                            // ADVERTISING.
                                            it.permission == Purpose.Permission.ADVERTISING_ANDROID.key
                                        }
                                    ) {
                                        Purpose.Permission.ADVERTISING_ANDROID
                                    } else {
                                        Purpose.Permission.ADVERTISING
                                    },
                                    consents,
                                    userType
                                ),

                                locationConsent = consent(
                                    Purpose.Permission.LOCATION,
                                    consents,
                                    userType
                                ),

                                saleOfDataConsent = consent(
                                    Purpose.Permission.SALE_OF_DATA,
                                    consents,
                                    userType
                                ),

                                sensitiveDataConsent = consent(
                                    Purpose.Permission.SENSITIVE_DATA,
                                    consents,
                                    userType
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Cancelling syncJob also cancels a performSync that is waiting for the network or for
     * purposes.
     */
    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.upsx) {
            "onStop - cancelling consent sync monitoring"
        }
        userChangesJob.cancel()
        purposesJob.cancel()
        syncJob.cancel()
    }

    companion object {
        private const val TAG = "ConsentSyncSubJob"
        /**
         * The quiet period, in milliseconds, that the sync trigger must see before performSync
         * runs.
         */
        private const val SYNC_DEBOUNCE_MS = 3000L
    }
}
