/*
 * Ties a lifecycle observer's registration to Compose effect disposal, removing the observer from
 * the lifecycle when the effect ends.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Disposable that removes [observer] from [lifecycle].
 */
internal class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
