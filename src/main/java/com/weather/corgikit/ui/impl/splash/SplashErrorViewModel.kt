package com.weather.corgikit.ui.impl.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.refreshUI
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.model.AppStartup
import com.weather.corgikit.performance.MonitorEvents
import com.weather.performance.utils.Monitor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for:
 *  - Monitoring network connectivity and updating the UI error message accordingly.
 *  - Detecting when connectivity is restored and automatically triggering a UI refresh.
 */
class SplashErrorViewModel(
    private val appStartup: AppStartup,
    private val appStateRepository: AppStateRepository,
    private val networkStateReader: NetworkStateReader,
    private val nonFatalLogger: NonFatalLogger,
    private val monitor: Monitor,
    private val logger: Logger
) : ViewModel() {

    private companion object {
        const val TAG = "SplashErrorViewModel"
        /**
         * Wait after an online refresh before manual refresh is enabled again.
         */
        const val REFRESH_COOLDOWN_MS = 1_000L
    }

    private val _state = MutableStateFlow(SplashErrorUiState())
    val state: StateFlow<SplashErrorUiState> = _state.asStateFlow()

    /**
     * start() assigns this property and stop() cancels it. refresh() runs apart from it, so a tap
     * leaves the connectivity monitoring running.
     */
    private var job: Job by cancelingJob()

    /**
     * Sets isRefreshEnabled false for the whole cycle; the offline return and the end of the
     * cooldown are the points that set it back to true.
     */
    private suspend fun runRefresh(networkState: NetworkStateReader.State) {
        // Disable manual refresh immediately
        _state.update { it.copy(isRefreshEnabled = false) }

        // If offline, do NOT call reactivate/refreshUI — just re-enable refresh
        if (networkState == NetworkStateReader.State.OffLine) {
            logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                "runRefresh — offline, skipping refresh"
            }
            // Offline skips the cooldown, so manual refresh is available again at once.
            _state.update { it.copy(isRefreshEnabled = true) }
            return
        }

        // Online path
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "runRefresh — online, calling reactivate() + refreshUI()"
        }

        appStartup.reactivate()

        appStateRepository.update(inspectInfo()) { refreshUI() }

        // Cooldown before re-enabling manual refresh
        delay(REFRESH_COOLDOWN_MS.milliseconds)
        _state.update { it.copy(isRefreshEnabled = true) }
    }

    /**
     * Manually (or automatically) triggers a refresh cycle, guarded by the current refresh-enabled state.
     */
    fun refresh() {
        if (_state.value.isRefreshEnabled) {
            viewModelScope.launch {
                // Takes one snapshot of the network state. Any value other than OffLine, Unknown
                // included, goes down the online path.
                val networkState = networkStateReader.state.first()
                runRefresh(networkState)
            }
        }
    }

    /**
     * Starts monitoring connectivity. Automatically retries when coming back online.
     */
    fun start() {
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "start — error screen shown"
        }

        job = viewModelScope.launch {
            // Cleared once when the error screen starts, and again on every connectivity change
            // below.
            monitor.reset(
                MonitorEvents.coldStart,
                MonitorEvents.coldStartNotBound,
                MonitorEvents.warmStart
            )

            // Every state other than OnLine counts as one group. A change from OnLine(a) to
            // OnLine(b) is dropped, so a refresh fires only when crossing between online and not
            // online.
            networkStateReader.state
                .filter { it != NetworkStateReader.State.Unknown }
                // Only pass on changes between online and not online
                .distinctUntilChanged { previous, current ->
                    (previous is NetworkStateReader.State.OnLine) == (current is NetworkStateReader.State.OnLine)
                }
                .collect { networkState ->

                    logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                        "networkState changed — $networkState"
                    }

                    // Reset monitor each time connectivity changes
                    monitor.reset(
                        MonitorEvents.coldStart,
                        MonitorEvents.coldStartNotBound,
                        MonitorEvents.warmStart
                    )

                    // Unknown is filtered out above, so the else branch means online.
                    if (networkState == NetworkStateReader.State.OffLine) {
                        _state.value = SplashErrorUiState("Common:youAreNotConnectedToInternetError")
                    } else {
                        _state.value = SplashErrorUiState("Common:networkFailTryAgain")
                        nonFatalLogger.logNonFatal(NetworkFailException(), "Network error")

                        // Runs inside collect, so the next network change waits until reactivate,
                        // refreshUI and the 1 second cooldown have finished.
                        runRefresh(networkState)
                    }
                }
        }
    }

    fun stop() {
        job.cancel()
    }

    data class NetworkFailException(
        override val message: String =
            "Application is connected to the internet and in the foreground but content failed to load."
    ) : Exception()
}
