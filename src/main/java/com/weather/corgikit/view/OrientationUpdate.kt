/*
 * Maps the Android configuration orientation to the app's own orientation value, logs the change
 * at debug level under the startup tag, and then writes the screen width, height and orientation
 * into the app state repository in one update.
 */
package com.weather.corgikit.view

import android.content.res.Configuration
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags

internal suspend fun CorgiActivity.updateOrientation(
    configuration: Configuration,
    screenWidth: Float,
    screenHeight: Float,
) {
    // Any value other than portrait or landscape, such as the undefined orientation, becomes
    // Unknown.
    val orientation = when (configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> AppState.ScreenOrientation.Portrait
        Configuration.ORIENTATION_LANDSCAPE -> AppState.ScreenOrientation.Landscape
        else -> AppState.ScreenOrientation.Unknown
    }
    val startup = LoggingMetaTags.startup
    // Build the message only when at least one adapter accepts this tag.
    if (logger.adapters.any { it.filter.d("CorgiActivity", startup) }) {
        val message = "Changing orientation to ${configuration.orientation}, orientation=$orientation"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("CorgiActivity", startup)) {
                adapter.d("CorgiActivity", startup.distinct(), message)
            }
        }
    }

    appStateRepo.update(inspectInfo()) {
        // toInt truncates toward zero, so a width of 411.9 is stored as 411.
        it.copy(
            screenWidth = screenWidth.toInt(),
            screenHeight = screenHeight.toInt(),
            screenOrientation = orientation
        )
    }
}
