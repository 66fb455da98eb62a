/*
 * Turns two static MapboxTiledRasterGridAdapter handlers into a one-argument function by capturing
 * the adapter and viewport they both need. The variant chosen at construction decides whether the
 * incoming value is treated as a GridRasterStyle or as a List.
 */
package com.weather.pangea.mapbox.grid;

import com.weather.pangea.mapbox.AbstractMapboxViewport;
import com.weather.pangea.visual.GridRasterStyle;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GridAdapterCallback implements Function1 {
    // Selects which adapter call invoke() makes.
    public final int variant;
    public final MapboxTiledRasterGridAdapter adapter;
    public final AbstractMapboxViewport viewport;

    public GridAdapterCallback(MapboxTiledRasterGridAdapter adapter, AbstractMapboxViewport viewport, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.viewport = viewport;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return MapboxTiledRasterGridAdapter.handleStyle(this.adapter, this.viewport, (GridRasterStyle) obj);
            // Every variant other than 0 lands here, and a non-List argument fails the cast with
            // ClassCastException before the handler runs.
            default:
                return MapboxTiledRasterGridAdapter.handleList(this.adapter, this.viewport, (List) obj);
        }
    }
}
