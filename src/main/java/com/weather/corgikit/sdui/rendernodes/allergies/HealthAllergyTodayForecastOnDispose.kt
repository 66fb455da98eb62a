/*
 * Serves as a Compose DisposableEffect result that detaches one lifecycle observer from its owner
 * when the effect is disposed.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class HealthAllergyTodayForecastOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Without this removal the observer keeps getting lifecycle events after the effect ends.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
