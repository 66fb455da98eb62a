/*
 * Defers a LayerLifecycle added or removed handler until a List arrives. It carries the items,
 * layer, viewport, context and owning LayerLifecycle captured at construction. caseIndex 0 selects
 * addedHandler. Unlike LayerLifecycleUnitFunction, it also passes the lifecycle and takes a List
 * rather than Unit.
 */
package com.weather.corgikit.maps;

import android.content.Context;

import com.weather.pangea.layer.Layer;
import com.weather.pangea.map.MapViewport;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LayerListLifecycleFunction implements Function1 {
    // Selects which LayerLifecycle handler invoke dispatches to.
    public final int caseIndex;
    public final Iterable items;
    public final Layer layer;
    public final MapViewport viewport;
    public final Context context;
    public final LayerLifecycle lifecycle;

    public LayerListLifecycleFunction(Iterable iterable, Layer layer, MapViewport mapViewport, Context context, LayerLifecycle layerLifecycle, int i) {
        this.caseIndex = i;
        this.items = iterable;
        this.layer = layer;
        this.viewport = mapViewport;
        this.context = context;
        this.lifecycle = layerLifecycle;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                return LayerLifecycle.addedHandler(this.items, this.layer, this.viewport, this.context, this.lifecycle, (List) obj);
            // Every caseIndex except 0 reaches removedHandler.
            default:
                return LayerLifecycle.removedHandler(this.items, this.layer, this.viewport, this.context, this.lifecycle, (List) obj);
        }
    }
}
