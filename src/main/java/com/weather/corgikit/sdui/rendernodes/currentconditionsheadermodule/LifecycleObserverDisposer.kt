/*
 * Detaches the given observer from its lifecycle when the disposable effect leaves composition,
 * which ends its event callbacks.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposer(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
