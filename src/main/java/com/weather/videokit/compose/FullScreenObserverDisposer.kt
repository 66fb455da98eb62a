/*
 * Cleanup handle for a Compose DisposableEffect: on disposal it resets the full-screen handler,
 * then detaches the lifecycle observer so that it gets no further lifecycle events.
 */
package com.weather.videokit.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class FullScreenObserverDisposer(
    private val fullScreenHandler: FullScreenHandler,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        fullScreenHandler.reset()
        lifecycle.removeObserver(observer)
    }
}
