/*
 * Suspends until the handler's launch source flow yields a source for the current session, and
 * maps app launch types to cold-start labels.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.context.AppState
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

private val LAUNCH_SOURCE_TIMEOUT: Duration = 5.toDuration(DurationUnit.SECONDS)

suspend fun AnalyticsLaunchSourceHandler.awaitCurrentSessionLaunchSource(
    timeout: Duration = LAUNCH_SOURCE_TIMEOUT
): LaunchSource? =
    withTimeoutOrNull(timeout) {
        launchSource.first { it != null && it.isCurrentSessionLaunchSource() }
    }

fun AppState.LaunchType.coldStartLaunchSource(): String = when (this) {
    AppState.LaunchType.FTL -> "ftl"
    AppState.LaunchType.Upgrade -> "upgrade"
    else -> "clean"
}
