/*
 * Hides the status and navigation bars together through the Accompanist system UI controller.
 */
package com.weather.videokit.compose

import com.google.accompanist.systemuicontroller.SystemUiController

internal fun onEnterFullScreen(
    systemUiController: SystemUiController,
) {
    systemUiController.isSystemBarsVisible = false
}
