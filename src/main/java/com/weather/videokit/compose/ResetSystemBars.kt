/*
 * Sets system bar visibility back to the caller-supplied originalSystemBarsVisible, whether shown
 * or hidden.
 */
package com.weather.videokit.compose

import com.google.accompanist.systemuicontroller.SystemUiController

internal suspend fun resetSystemBars(
    systemUiController: SystemUiController,
    originalSystemBarsVisible: Boolean,
) {
    systemUiController.isSystemBarsVisible = originalSystemBarsVisible
}
