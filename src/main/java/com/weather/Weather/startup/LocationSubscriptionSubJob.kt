/*
 * Keeps the current location from app state flowing into processLocationUpdate whenever the
 * repository's location or location subscription changes. onCreate launches a collector on a
 * private default-dispatcher scope, and each non-null location goes through updateDeviceLocation.
 * That method waits a bounded time for a known UPSx user type, then, under a mutex, awaits
 * repository activation and processes the update.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.processLocationUpdate
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.performance.utils.Monitor
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LocationSubscriptionSubJob(
    val logger: Logger,
    val appStateRepository: AppStateRepository,
    val upsxLib: UpsxLib,
    private val monitor: Monitor,
    dispatchers: AppDispatchers,
) : LifeCycleSubJob {

    private val coroutineScope: CoroutineScope = createScope(
        "LocationSubscriptionSubJob",
        dispatcher = dispatchers.default,
    )

    private var updateCurrentLocationJob: Job by cancelingJob()

    /**
     * Serializes updateDeviceLocation so two location emissions never run processLocationUpdate at
     * the same time.
     */
    private val mutex = Mutex()

    override suspend fun onCreate() {
        logger.d(TAG, LoggingMetaTags.upsx) { "$TAG onCreate - starting location monitoring" }
        // The location is paired with the subscription, so a subscription change also re-emits the
        // current location; null locations are filtered out before reaching updateDeviceLocation.
        updateCurrentLocationJob =
            appStateRepository.flow { currentLocation to upsxLocationSubscription }
                .flatMapLatest { (currentLocation, _) ->
                    flowOf(currentLocation).filterNotNull()
                }
                .onEach { location ->
                    updateDeviceLocation(location)
                }
                .launchIn(coroutineScope)
    }

    /**
     * Start and stop need no work, since the collection launched in onCreate is not tied to them.
     */
    override suspend fun onStart() = Unit

    override suspend fun onStop() = Unit

    suspend fun updateDeviceLocation(currentLocation: AppState.Location) {
        // Yields null when no non-Unknown user type arrives within 30_000 ms; that null only
        // triggers the warning, and the update continues either way.
        val userType = withTimeoutOrNull(UPSX_READY_TIMEOUT_MS.milliseconds) {
            upsxLib.userTypeFlow.first { it != CurrentUserType.Unknown }
        }
        if (userType == null) {
            logger.w(TAG, LoggingMetaTags.upsx) {
                "UPSx user type still Unknown after ${UPSX_READY_TIMEOUT_MS}ms, attempting the update anyway"
            }
        }

        mutex.withLock {
            // The subscription passed on is read from the activated state inside the lock, not
            // from the emitted pair, so it reflects the state when processing runs.
            appStateRepository.awaitActivation().run {
                processLocationUpdate(
                    currentLocation,
                    this.upsxLocationSubscription,
                    logger,
                    upsxLib,
                    appStateRepository,
                    monitor,
                    TAG
                )
            }
        }
    }

    companion object {
        private const val TAG = "LocationSubscriptionSubJob"

        // Maximum time to wait for UPSx to confirm a user type before attempting location update.
        // The update will proceed even if this timeout is reached.
        private const val UPSX_READY_TIMEOUT_MS = 30_000L
    }
}
