/*
 * Ends a lifecycle observation when a Compose DisposableEffect leaves composition by detaching the
 * given observer from its lifecycle.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class TravelDataEntryModalLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
