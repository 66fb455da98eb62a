/*
 * Unregisters a lifecycle observer when a Compose disposable effect leaves, so it stops getting
 * events after its composable is gone.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
