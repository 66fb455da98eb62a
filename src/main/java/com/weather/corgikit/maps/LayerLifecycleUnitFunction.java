/*
 * Packs one LayerLifecycle handler call into a single-argument Kotlin function. The items, layer,
 * viewport and context are captured up front and later passed along with the Unit that invoke
 * receives. The fields are final, so an instance always targets the same handler.
 */
package com.weather.corgikit.maps;

import android.content.Context;

import com.weather.pangea.layer.Layer;
import com.weather.pangea.map.MapViewport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayerLifecycleUnitFunction implements Function1 {
    // Selects which LayerLifecycle handler invoke dispatches to.
    public final int caseIndex;
    public final Iterable items;
    public final Layer layer;
    public final MapViewport viewport;
    public final Context context;

    public LayerLifecycleUnitFunction(Iterable iterable, Layer layer, MapViewport mapViewport, Context context, int i) {
        this.caseIndex = i;
        this.items = iterable;
        this.layer = layer;
        this.viewport = mapViewport;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                return LayerLifecycle.activatedHandler(this.items, this.layer, this.viewport, this.context, (Unit) obj);
            // Any caseIndex other than 0, negatives included, falls through to deactivatedHandler.
            default:
                return LayerLifecycle.deactivatedHandler(this.items, this.layer, this.viewport, this.context, (Unit) obj);
        }
    }
}
