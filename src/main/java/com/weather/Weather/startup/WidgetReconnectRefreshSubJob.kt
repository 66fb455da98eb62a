/*
 * Watches the network state and asks the widget refresh trigger to refresh every widget each time
 * the state turns online after the first observed value. onStart subscribes on a scope that runs
 * on the default dispatcher and keeps the resulting job, and onStop cancels that job.
 */
package com.weather.Weather.startup

import android.content.Context
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Detects network reconnection (a change to the OnLine state after the initial state)
 * and triggers a refresh for all widgets.
 */
class WidgetReconnectRefreshSubJob(
    private val context: Context,
    private val networkStateReader: NetworkStateReader,
    private val widgetRefreshTrigger: WidgetRefreshTrigger,
    private val logger: Logger,
    dispatchers: AppDispatchers,
) : LifeCycleSubJob {
    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.default)
    private var observationJob by cancelingJob()

    override suspend fun onCreate() {
        super.onCreate()
    }

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.widget) { "onStart - subscribing to network state for reconnect refresh" }

        // Example trace: states OnLine, OnLine, Offline, OnLine map to true, true, false, true.
        // distinctUntilChanged gives true, false, true, drop(1) leaves false, true, and filter
        // leaves one refresh.
        observationJob =
            networkStateReader.state
                .map { it is NetworkStateReader.State.OnLine }
                .distinctUntilChanged()
                .drop(1) // Drop initial state
                .filter { isOnline -> isOnline } // Only trigger on OnLine transition
                .onEach {
                    logger.d(TAG, LoggingMetaTags.widget) {
                        "Network reconnect detected, triggering all-widgets refresh"
                    }
                    // The refresh suspends inside onEach, so later transitions wait until it
                    // finishes.
                    widgetRefreshTrigger.triggerAllWidgetsRefresh(context)
                }.launchIn(coroutineScope)
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.widget) { "onStop - cancelling reconnect observation" }
        // A later onStart builds a new subscription, and that subscription drops its own first
        // value again.
        observationJob.cancel()
    }

    companion object {
        private const val TAG = "WidgetReconnectRefreshSubJob"
    }
}
