/*
 * Ties alert-subscription prefetching to the lifecycle: onStart launches a coroutine that waits
 * for connectivity and then prefetches, and onStop cancels it.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.util.AlertSubscriptionsPrefetcher
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * On start, waits until the network is online and then prefetches the alert subscriptions if needed.
 */
class AlertSubscriptionsSubJob(private val logger: Logger) : LifeCycleSubJob, KoinComponent {
    private val prefetcher: AlertSubscriptionsPrefetcher by inject()
    private val networkStateReader: NetworkStateReader by inject()
    private val scope: CoroutineScope by inject()

    /**
     * Keeps the launched coroutine so onStop can cancel it; assignments go through the
     * cancelingJob delegate.
     */
    private var job: Job by cancelingJob()

    companion object {
        private const val TAG = "AlertSubscriptionsSubJob"
    }

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.upsx) { "$TAG onStart - prefetching alert subscriptions if needed" }
        // Launched in the injected scope, so onStart returns at once rather than suspending until
        // the network is up.
        job = scope.launch {
            networkStateReader.awaitOnlineState()
            prefetcher.prefetchIfNeeded()
        }
    }

    override suspend fun onStop() {
        // Cancels the coroutine started by onStart, whether it is still waiting for connectivity
        // or already prefetching.
        job.cancel()
    }
}
