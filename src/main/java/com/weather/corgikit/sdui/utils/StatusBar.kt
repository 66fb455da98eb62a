/*
 * Sets the status bar to transparent with dark or light icons through the Accompanist system UI
 * controller. The call runs again on every recomposition.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.runtime.Composable
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.weather.resources.LightColors

@Composable
fun StatusBarDarkIcons() {
    // The identity transform keeps the bar transparent even if the device cannot show dark icons.
    rememberSystemUiController().setStatusBarColor(
        color = LightColors.transparent,
        darkIcons = true,
        transformColorForLightContent = { it }
    )
}

@Composable
fun StatusBarLightIcons() {
    rememberSystemUiController().setStatusBarColor(
        color = LightColors.transparent,
        darkIcons = false,
        transformColorForLightContent = { it }
    )
}
