package com.weather.corgikit.maps.snapshot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.pangea.mapbox.snapshot.MapboxSnapshotViewport

/**
 * A [LifecycleEventObserver] that observes a viewports lifecycle and sets its state
 * based on the owning lifecycles state.
 *
 * @property viewport The viewport associated with the observers lifecycle.
 */
internal class ViewportLifecycleAware(
    val viewport: MapboxSnapshotViewport
) : LifecycleEventObserver {

    /**
     * ON_START and ON_STOP pair activate with deactivate, so the viewport can cycle many times;
     * ON_DESTROY disposes it once, after the lifecycle's final ON_STOP.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> viewport.activate()
            Lifecycle.Event.ON_STOP -> viewport.deactivate()
            Lifecycle.Event.ON_DESTROY -> viewport.dispose()
            else -> Unit // Ignore other lifecycle events
        }
    }
}
