/*
 * Builds ticks from foregroundTicks over the lifecycle stream at the given interval. It shares one
 * upstream collection among all collectors of ticks.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Shares the [foregroundTicks] of the app lifecycle stream, spaced by [interval], eagerly from
 * its own scope.
 */
public class ForegroundRefresher(
    lifecycle: ApplicationLifeCycleFlow,
    dispatchers: AppDispatchers,
    interval: Duration = REFRESH_INTERVAL,
) {
    private val scope: CoroutineScope = createScope("ForegroundRefresher", dispatcher = dispatchers.default)

    /**
     * Eagerly starts collecting at construction, before any subscriber. With shareIn's default
     * replay of zero, ticks emitted while nobody collects are lost.
     */
    public val ticks: SharedFlow<Unit> =
        foregroundTicks(lifecycle.stream, interval).shareIn(scope, SharingStarted.Eagerly)

    private companion object {
        // Used when the constructor gets no interval.
        val REFRESH_INTERVAL = 5.minutes
    }
}
