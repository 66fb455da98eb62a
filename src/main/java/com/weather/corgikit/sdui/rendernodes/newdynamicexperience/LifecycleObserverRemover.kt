/*
 * Disposal handle for a Compose effect: it detaches the observer from the lifecycle when the
 * effect is disposed.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverRemover(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
