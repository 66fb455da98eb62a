/*
 * Removes the observer from the lifecycle on dispose, so its events stop once the effect leaves
 * composition.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class RadarTimelineLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
