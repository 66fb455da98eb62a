package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

//  Restores the previous status-bar appearance when this disposable is disposed.
//
//  [previousIsLight] is the previous light-status-bar appearance.
//  Values mean:
//    - true:  light status-bar appearance
//    - false: non-light status-bar appearance
//    - null:  style was undefined, so we leave the current state unchanged.
class StatusBarAppearanceRestorer(
    private val previousIsLight: Boolean?,
    private val controller: WindowInsetsControllerCompat,
) : DisposableEffectResult {
    /**
     * Runs when the owning effect leaves composition or restarts; the controller is written only
     * for a non-null previous value.
     */
    override fun dispose() {
        previousIsLight?.let { controller.isAppearanceLightStatusBars = it }
    }
}
