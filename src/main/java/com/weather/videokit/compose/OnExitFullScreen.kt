/*
 * Makes the status and navigation bars visible again, whatever their visibility was before.
 */
package com.weather.videokit.compose

import com.google.accompanist.systemuicontroller.SystemUiController

internal fun onExitFullScreen(
    systemUiController: SystemUiController,
) {
    systemUiController.isSystemBarsVisible = true
}
