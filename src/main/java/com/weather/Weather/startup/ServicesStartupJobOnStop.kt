/*
 * Resets ServicesStartupJob state on stop: records when inactivity began, marks startup as not
 * started, re-applies the current analytics launch source with a false flag, and clears the
 * analytics context.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import kotlinx.coroutines.flow.firstOrNull

private fun resetStartupState(currentState: AppState) = currentState.copy(
    startupLaunchType = AppState.StartupLaunchType.NotStarted,
)

suspend fun ServicesStartupJob.onStopCleanup() {
    inactivityTime = this@onStopCleanup.timeProvider.getMillis()

    appStateRepository.update(inspectInfo(), ::resetStartupState)

    // Only the first emitted launch source is read; an empty flow or a null value falls back to an
    // empty string.
    analyticsLaunchSourceHandler.setAnalyticsLaunchSource(analyticsLaunchSourceHandler.launchSource.firstOrNull()?.source ?: "", false)

    // clean up analytics context objects
    cleanUpAnalyticsContext()
}
