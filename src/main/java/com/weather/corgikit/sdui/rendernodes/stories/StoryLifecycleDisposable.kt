/*
 * Removes the held observer from the held lifecycle when Compose disposes this effect result.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class StoryLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Without this removal the observer would keep receiving lifecycle events after the effect
        // ends.
        lifecycle.removeObserver(observer)
    }
}
