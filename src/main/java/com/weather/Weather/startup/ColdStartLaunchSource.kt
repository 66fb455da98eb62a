/*
 * Runs as a suspending step of the services startup job, and the launch source follows whatever
 * launch type the app state holds when it is called.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.util.coldStartLaunchSource
import com.weather.corgikit.context.AppState

// sets the analytics launch source from the launch type held in the app state
internal suspend fun ServicesStartupJob.setColdStartLaunchSource() {
    analyticsLaunchSourceHandler.setAnalyticsLaunchSource(
        coldStartLaunchSource(appState().launchType),
    )
}
