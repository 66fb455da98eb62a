package com.weather.corgikit.analytics.analytics

import androidx.lifecycle.Lifecycle
import com.weather.corgikit.analytics.util.OneTimeJob
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Flow Collector that starts all analytics services whenever a [Lifecycle.Event] is collected.
 */
internal class StartEventCollector(
    private val repository: MainAnalyticsRepository
) : FlowCollector<Lifecycle.Event> {

    /**
     * Logs the start and executes the [OneTimeJob] while holding the repository mutex.
     */
    override suspend fun emit(value: Lifecycle.Event) {
        // Every collected event, whatever its value, takes the repository mutex, so starts are
        // serialized with other holders of that lock.
        repository.mutex.withLock {
            val logger = repository.logger
            val analytics = LoggingMetaTags.analytics
            // Only log when at least one adapter accepts the analytics tags
            if (logger.adapters.any { it.filter.i("AnalyticsRepository", analytics) }) {
                for (adapter in logger.adapters) {
                    // Each adapter is checked again so only those accepting the analytics tags
                    // receive the entry.
                    if (adapter.filter.i("AnalyticsRepository", analytics)) {
                        adapter.i("AnalyticsRepository", analytics.distinct(), "start()")
                    }
                }
            }
            repository.initAllServicesJob.execute()
        }
    }
}
