/*
 * Removes a lifecycle observer when a Compose disposable effect is disposed, so it stops receiving
 * events once the effect leaves composition.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class ModuleListDisposableEffectResult(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
