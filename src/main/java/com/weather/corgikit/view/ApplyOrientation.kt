/*
 * Maps an Android configuration orientation and the screen size into the shared app state, first
 * logging the change at debug level under the startup meta tags.
 */
package com.weather.corgikit.view

import android.content.res.Configuration
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import kotlin.math.roundToInt

public suspend fun CorgiActivity.applyOrientation(
    orientation: Int,
    width: Float,
    height: Float
) {
    // Any value other than these two constants, ORIENTATION_UNDEFINED included, becomes Unknown.
    val screenOrientation = when (orientation) {
      Configuration.ORIENTATION_PORTRAIT -> AppState.ScreenOrientation.Portrait
      Configuration.ORIENTATION_LANDSCAPE -> AppState.ScreenOrientation.Landscape
      else -> AppState.ScreenOrientation.Unknown
    }
    val startup = LoggingMetaTags.startup
    if (logger.adapters.any { it.filter.d("CorgiActivity", startup) }) {
      val message = "Changing orientation to $orientation, orientation=$screenOrientation"
      logger.adapters.filter { it.filter.d("CorgiActivity", startup) }
        .forEach { it.d("CorgiActivity", startup.distinct(), message) }
    }
    appStateRepo.update(inspectInfo()) {
      // Width is rounded to the nearest pixel while height is truncated, so 411.6 by 891.6 is
      // stored as 412 by 891.
      copy(
        screenOrientation = screenOrientation,
        screenWidth = width.roundToInt(),
        screenHeight = height.toInt()
      )
    }
  }
