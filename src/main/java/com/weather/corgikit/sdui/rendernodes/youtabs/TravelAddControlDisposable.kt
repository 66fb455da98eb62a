/*
 * Effect cleanup that resets a shared travel-add-control state flow to null when disposed; a null
 * flow makes dispose do nothing.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.flow.MutableStateFlow

private class TravelAddControlDisposable(
    private val travelAddControlFlow: MutableStateFlow<ContentRenderer.TravelAddControl?>?,
) : DisposableEffectResult {
    override fun dispose() {
        travelAddControlFlow?.value = null
    }
}
