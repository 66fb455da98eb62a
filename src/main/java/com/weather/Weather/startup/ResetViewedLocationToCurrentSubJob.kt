package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.DeepLinkViewedLocationGate
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Resets the viewed location to the current location whenever the startup launch type emitted by
 * [AppStateRepository] changes, unless a deep-link converter owns the viewed location for this
 * foreground.
 */
internal class ResetViewedLocationToCurrentSubJob(
    private val logger: Logger,
    private val gate: DeepLinkViewedLocationGate,
    private val appStateRepository: AppStateRepository,
    private val resetViewedLocationToCurrentUseCase: ResetViewedLocationToCurrentUseCase,
    private val coroutineScope: CoroutineScope,
    private val timeProvider: TimeProvider,
) : LifeCycleSubJob {

    companion object {
        private const val TAG = "ResetViewedLocationToCurrentSubJob"
    }

    private var job: Job by cancelingJob()

    override suspend fun onStart() {
        // Collection runs in the injected scope, so onStart returns right after launching instead
        // of suspending for the flow's lifetime.
        job = appStateRepository.flow { startupLaunchType }
            .onEach {
                // The gate is read on every emission rather than once in onStart, so a converter
                // that claims the foreground after collection begins still suppresses later
                // resets.
                if (gate.isConverterHandlingForeground()) {
                    logger.d(TAG, LoggingMetaTags.startup) {
                        "deeplink converter owns viewed location this foreground, skip warm-resume reset"
                    }
                    // Only this emission is skipped; collection stays active and later launch-type
                    // changes are handled normally.
                    return@onEach
                }
                resetViewedLocationToCurrentUseCase()
            }
            .launchIn(coroutineScope)
    }

    override suspend fun onStop() {
        // Clears the gate's foreground state once the app goes to the background.
        gate.resetForBackground(timeProvider.millis)
    }
}
