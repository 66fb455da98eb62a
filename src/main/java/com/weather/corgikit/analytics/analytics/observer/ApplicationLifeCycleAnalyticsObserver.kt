/*
 * Switches location tracking on the analytics repository on and off as the app's lifecycle stream
 * reports start and stop events.
 */
package com.weather.corgikit.analytics.analytics.observer

import androidx.lifecycle.Lifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.util.android.ApplicationLifeCycleFlow
import kotlinx.coroutines.flow.filter

class ApplicationLifeCycleAnalyticsObserver(
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow
) : AnalyticsObserver {
    /**
     * Returns only when the lifecycle stream completes or the calling coroutine is cancelled.
     */
    override suspend fun observe(repository: AnalyticsRepository) {
        // Only start and stop events pass, so the when below never receives any other event.
        applicationLifeCycleFlow.stream.filter { it == Lifecycle.Event.ON_START || it == Lifecycle.Event.ON_STOP }
            .collect {
                when (it) {
                    Lifecycle.Event.ON_START -> repository.enableLocationTracking()
                    Lifecycle.Event.ON_STOP -> repository.disableLocationTracking()
                    else -> Unit
                }
            }
    }
}
