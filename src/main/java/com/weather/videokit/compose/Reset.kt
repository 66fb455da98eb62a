package com.weather.videokit.compose

import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Restores the system bars visibility to its original state.
 */

internal fun reset(
    systemUiController: SystemUiController,
    originalSystemBarsVisible: Boolean,
) {
    // Prefer this over onExitFullScreen when the bars may have been hidden to begin with.
    systemUiController.isSystemBarsVisible = originalSystemBarsVisible
}
