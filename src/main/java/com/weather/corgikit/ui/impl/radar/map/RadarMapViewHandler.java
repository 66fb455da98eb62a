/*
 * Holds one captured object whose expected type depends on the index. For 0 it must be a
 * RadarViewportHandoff, given a MapboxViewport through deliverViewport; otherwise it must be a
 * MapView, given a Context through provideMapView.
 */
package com.weather.corgikit.ui.impl.radar.map;

import android.content.Context;

import com.weather.pangea.map.MapView;
import com.weather.pangea.mapbox.MapboxViewport;

import kotlin.jvm.functions.Function1;

/** Dispatches single-parameter lambda bodies by case index. */
public final class RadarMapViewHandler implements Function1 {
    public final int $caseIndex;
    /**
     * Declared as Object because its real type varies by case. Constructing with the wrong kind
     * for the index fails only when invoke casts it.
     */
    public final Object $viewport;

    public RadarMapViewHandler(final Object viewport, final int n) {
        this.$caseIndex = n;
        this.$viewport = viewport;
    }

    @Override
    public final Object invoke(final Object o) {
        return switch (this.$caseIndex) {
            case 0 -> RadarMapViewKt.deliverViewport((RadarViewportHandoff) this.$viewport, (MapboxViewport) o);
            default -> RadarMapViewKt.provideMapView((MapView) this.$viewport, (Context) o);
        };
    }
}
