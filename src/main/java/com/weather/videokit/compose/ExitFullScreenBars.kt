/*
 * Shows the system bars again by setting the controller's visibility flag.
 */
package com.weather.videokit.compose

import com.google.accompanist.systemuicontroller.SystemUiController

internal suspend fun exitFullScreenBars(systemUiController: SystemUiController) {
    systemUiController.isSystemBarsVisible = true
}
