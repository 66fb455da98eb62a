/*
 * Shows an error module that follows network connectivity and switches between a "not connected"
 * message and a "network fail, try again" message. onDataChanged starts a job that collects
 * network state. Each connected state logs a non-fatal, sets the fallback UI and calls runRefresh;
 * the offline state shows the not-connected UI instead. refresh lets the user retry only while
 * isRefreshEnabled is true. runRefresh clears that flag, reactivates startup, pushes a new app
 * state that refreshes the UI, then sets the flag again one second later.
 */
package com.weather.corgikit.sdui.rendernodes.error

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.refreshUI
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.model.AppStartup
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.performance.utils.Monitor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LocalOnlyErrorModuleViewModel(
    private val appStartup: AppStartup,
    private val appStateRepository: AppStateRepository,
    private val networkStateReader: NetworkStateReader,
    private val nonFatalLogger: NonFatalLogger,
    private val monitor: Monitor,
    private val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {

    /**
     * Logged as a non-fatal each time the collector sees a state other than OffLine.
     */
    data class NetworkFailException(
        override val message: String = "Application is connected to the internet and in the foreground but content failed to load."
    ) : Exception()

    /**
     * isRefreshEnabled is the gate checked by refresh(), and runRefresh toggles it around each
     * attempt.
     */
    data class UI(
        val text: String = "Common:networkFailTryAgain",
        val isRefreshEnabled: Boolean = true,
    )

    /**
     * Holds the collection started in onDataChanged so onCleanup can cancel it.
     */
    var job: Job by cancelingJob()
    val uiState = MutableStateFlow(UI())

    override fun onDataChanged(data: GenericIdData) {
        this.data = data

        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "onDataChanged — error module triggered, id=${data.id}" }

        /**
         * Monitor events are reset once at launch and again on every state handled below.
         */
        job = viewModelScope.launch {
            monitor.reset(MonitorEvents.coldStart, MonitorEvents.coldStartNotBound, MonitorEvents.warmStart)

                // Unknown states are dropped, and states are compared only on whether they are
                // OnLine. For example, OffLine, OffLine, OnLine reaches the collector as two
                // emissions.
                networkStateReader.state
                    .filter { it != NetworkStateReader.State.Unknown }
                    // Only react when the online/offline status flips
                    .distinctUntilChanged { previous, current ->
                        (previous is NetworkStateReader.State.OnLine) == (current is NetworkStateReader.State.OnLine)
                    }
                    .collect { networkState ->
                        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "networkState changed — $networkState" }

                        // Any state other than OffLine takes the connected branch.
                        if (networkState != NetworkStateReader.State.OffLine) {
                            logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "showing 'network fail try again' UI — triggering refresh" }
                            val fallback = UI(
                                text = "Common:networkFailTryAgain",
                                isRefreshEnabled = false,
                            )
                            monitor.reset(MonitorEvents.coldStart, MonitorEvents.coldStartNotBound, MonitorEvents.warmStart)
                            nonFatalLogger.logNonFatal(NetworkFailException(), "Network error")
                            // Set before runRefresh so that the flag it re-enables after its
                            // one-second wait is kept, leaving manual refresh available.
                            uiState.value = fallback
                            runRefresh(networkState)
                        } else {
                            logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "showing 'not connected' UI" }
                            monitor.reset(MonitorEvents.coldStart, MonitorEvents.coldStartNotBound, MonitorEvents.warmStart)
                            uiState.value = UI(
                                text = "Common:youAreNotConnectedToInternetError",
                                isRefreshEnabled = false,
                            )
                        }
                    }
                }
    }

    fun refresh() {
        // Taps are ignored while a refresh is running or after the not-connected UI has cleared
        // the flag.
        if (uiState.value.isRefreshEnabled) {
            viewModelScope.launch {
                // Uses the reader's current state rather than waiting for a change.
                val networkState = networkStateReader.state.first()
                runRefresh(networkState)
            }
        }
    }

    private suspend fun runRefresh(networkState: NetworkStateReader.State) {
        // Clearing the flag first keeps refresh() from launching overlapping attempts.
        uiState.update { it.copy(isRefreshEnabled = false) }

        // When offline, the flag is restored at once and no reactivation happens.
        if (networkState == NetworkStateReader.State.OffLine) {
            logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "runRefresh — offline, skipping refresh" }
            uiState.update { it.copy(isRefreshEnabled = true) }
            return
        }

        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "runRefresh — online, calling reactivate() + refreshUI()" }

        appStartup.reactivate()

        // The snapshot from inspectInfo is stored, and refreshUI runs in the update's block.
        val newAppState = inspectInfo()
        appStateRepository.update(newAppState) {
            refreshUI()
        }

        // Keeps refresh disabled for one second after the refresh was triggered.
        delay(1000L)
        uiState.update { it.copy(isRefreshEnabled = true) }
    }

    override fun onCleanup() {
        job.cancel()
    }

    companion object {
        private const val OFFLINE_DEBOUNCE_MS = 5000L
        /**
         * Tag shared by every log line in this class.
         */
        private const val TAG = "ErrorScreenModule"
    }
}
