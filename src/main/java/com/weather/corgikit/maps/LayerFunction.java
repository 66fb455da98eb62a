/*
 * Binds a Layer to one of eight callbacks and exposes it as a Function1, so an event source only
 * has to supply the event value later. The expected argument type follows caseIndex: a List for 0
 * and 1, Unit for 2 and 5, a Double for 3 and 4, any Object for 6, and a MapRegion for every other
 * value.
 */
package com.weather.corgikit.maps;

import com.weather.pangea.layer.Layer;
import com.weather.pangea.map.MapRegion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayerFunction implements Function1 {
    // Selects which layer callback invoke dispatches to.
    public final int caseIndex;
    public final Layer layer;

    public LayerFunction(Layer layer, int i) {
        this.caseIndex = i;
        this.layer = layer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                return LayerLifecycle.hasAddedLayer(this.layer, (List) obj);
            case 1:
                return LayerLifecycle.hasRemovedLayer(this.layer, (List) obj);
            case 2:
                return Layer.onUpdateLoaded(this.layer, (Unit) obj);
            case 3:
                Layer layer = this.layer;
                Double d = (Double) obj;
                // The Double is unboxed before the call, so a null argument throws
                // NullPointerException and a non-Double throws ClassCastException.
                return Layer.applyAnimatedProgress(layer, d.doubleValue());
            case 4:
                double doubleValue = ((Double) obj).doubleValue();
                return Layer.updateEffectiveOpacity(this.layer, doubleValue);
            case 5:
                return Layer.onPreloadStopped(this.layer, (Unit) obj);
            case 6:
                return Layer.onZoomOrVisibilityChanged(this.layer, obj);
            default:
                return Layer.onRegionMoved(this.layer, (MapRegion) obj);
        }
    }
}
