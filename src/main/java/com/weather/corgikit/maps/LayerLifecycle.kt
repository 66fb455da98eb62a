/*
 * Watches a viewport's layer stack for one given layer and forwards its lifecycle to observers.
 * Watching starts at construction: the first added batch containing the layer sends onLayerAdded
 * to each observer, plus onLayerActivated if the layer is already active, and then subscribes to
 * the layer's activated and deactivated signals. The first removed batch containing the layer
 * sends onLayerRemoved and disposes every subscription, so one instance covers a single add/remove
 * cycle.
 */
package com.weather.corgikit.maps

import android.content.Context
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.StackEntry
import com.weather.pangea.layer.Layer
import com.weather.pangea.map.MapViewport

class LayerLifecycle(
    layer: Layer,
    viewport: MapViewport,
    context: Context,
    observers: Iterable<LayerLifecycleObserver>,
) {
    /**
     * Shared by the init subscriptions and the activation subscriptions added on add, so one
     * dispose on removal ends all callbacks.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Matches entries by equality of their item against the watched layer.
        private fun hasAddedLayer(layer: Layer, addedLayers: List<StackEntry<Layer>>) = addedLayers.any { it.item == layer }

        private fun addedHandler(
            obs: Iterable<LayerLifecycleObserver>,
            l: Layer,
            vp: MapViewport,
            ctx: Context,
            lc: LayerLifecycle,
            it: List<StackEntry<Layer>>,
        ) {
            obs.forEach { o ->
                o.onLayerAdded(l, vp, ctx)
                // Reports an activation already in effect at add time, before the activation
                // subscriptions below exist.
                if (l.isActive) {
                    o.onLayerActivated(l, vp, ctx)
                }
            }
            // Inside these lambdas `it` is the emitted Unit, not the added-entries list.
            lc.disposables += l.activated.subscribe { activatedHandler(obs, l, vp, ctx, it) }
            lc.disposables += l.deactivated.subscribe { deactivatedHandler(obs, l, vp, ctx, it) }
        }

        private fun hasRemovedLayer(layer: Layer, removedLayers: List<StackEntry<Layer>>) = removedLayers.any { it.item == layer }

        private fun removedHandler(
            obs: Iterable<LayerLifecycleObserver>,
            l: Layer,
            vp: MapViewport,
            ctx: Context,
            lc: LayerLifecycle,
            it: List<StackEntry<Layer>>,
        ) {
            obs.forEach { o -> o.onLayerRemoved(l, vp, ctx) }
            // This also disposes the removal subscription itself, so re-adding the layer later
            // sends no further callbacks.
            lc.disposables.dispose()
        }

        private fun activatedHandler(
            obs: Iterable<LayerLifecycleObserver>,
            l: Layer,
            vp: MapViewport,
            ctx: Context,
            it: Unit,
        ) {
            obs.forEach { o -> o.onLayerActivated(l, vp, ctx) }
        }

        private fun deactivatedHandler(
            obs: Iterable<LayerLifecycleObserver>,
            l: Layer,
            vp: MapViewport,
            ctx: Context,
            it: Unit,
        ) {
            obs.forEach { o -> o.onLayerDeactivated(l, vp, ctx) }
        }
    }

    init {
        disposables +=
            viewport.layers.added
                .filter { hasAddedLayer(layer, it) }
                .first()
                .subscribe { addedHandler(observers, layer, viewport, context, this, it) }

        disposables +=
            viewport.layers.removed
                .filter { hasRemovedLayer(layer, it) }
                .first()
                .subscribe { removedHandler(observers, layer, viewport, context, this, it) }
    }
}
