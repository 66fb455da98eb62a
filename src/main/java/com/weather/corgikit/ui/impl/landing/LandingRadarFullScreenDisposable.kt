/*
 * Compose disposal result that reports full screen as turned off when its effect leaves
 * composition.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

private class LandingRadarFullScreenDisposable(
    private val fullScreenChanged: State<(Boolean) -> Unit>
) : DisposableEffectResult {
    override fun dispose() {
        // The state is read at dispose time, so the latest callback is called.
        fullScreenChanged.value(false)
    }
}
