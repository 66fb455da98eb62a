/*
 * Packages a lifecycle observer's removal with a cleanup callback as a Compose disposable result.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleDisposableHandle(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val onDispose: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        // Removing the observer first means no further events reach it while onDispose runs.
        lifecycle.removeObserver(observer)
        onDispose()
    }
}
