/*
 * Detaches a lifecycle observer when a Compose disposable effect ends, so the observer stops
 * receiving events once the effect leaves.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class ObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }

}
