/*
 * A Compose disposable-effect result that detaches a lifecycle observer when the effect is
 * disposed.
 */
package com.weather.helios.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        // After this, the observer receives no further events from this lifecycle.
        lifecycle.removeObserver(observer)
    }
}
