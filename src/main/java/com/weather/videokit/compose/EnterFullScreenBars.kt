/*
 * Hides the system bars by clearing the controller's visibility flag.
 */
package com.weather.videokit.compose

import com.google.accompanist.systemuicontroller.SystemUiController

internal suspend fun enterFullScreenBars(systemUiController: SystemUiController) {
    systemUiController.isSystemBarsVisible = false
}
