package com.weather.pangea.aux.map.canvas;

/**
 * Event posted on any time data changes and a map should be re-drawn.
 * This will redraw the entire map from scratch, not just a singular layer.
 *
 * Use with {@link StaticMapView} and {@link StaticPangeaMapBuilder}
 */
public final class MapNeedsRedrawEvent {
    /**
     * Shared instance, since the event carries no data.
     */
    static final MapNeedsRedrawEvent INSTANCE = new MapNeedsRedrawEvent();

    /**
     * Private so INSTANCE is the only instance.
     */
    private MapNeedsRedrawEvent() {}
}
