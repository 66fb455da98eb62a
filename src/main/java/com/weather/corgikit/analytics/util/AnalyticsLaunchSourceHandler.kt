/*
 * Suspends until the handler's launch source flow yields a source for the current session, and
 * maps app launch types to cold-start labels.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.context.AppState
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds the launch source of the analytics session: how the app was opened (a push, a widget, a
 * cold start), and whether it was set for the current session.
 */
interface AnalyticsLaunchSourceHandler {
    val launchSource: StateFlow<LaunchSource?>

    fun setAnalyticsLaunchSource(source: String, isCurrentSessionLaunchSource: Boolean = true)
}

private val LAUNCH_SOURCE_TIMEOUT: Duration = 5.toDuration(DurationUnit.SECONDS)

suspend fun AnalyticsLaunchSourceHandler.awaitCurrentSessionLaunchSource(
    timeout: Duration = LAUNCH_SOURCE_TIMEOUT
): LaunchSource? =
    withTimeoutOrNull(timeout) {
        launchSource.first { it != null && it.isCurrentSessionLaunchSource }
    }

fun AppState.LaunchType.coldStartLaunchSource(): String = when (this) {
    AppState.LaunchType.FTL -> "ftl"
    AppState.LaunchType.Upgrade -> "upgrade"
    else -> "clean"
}
