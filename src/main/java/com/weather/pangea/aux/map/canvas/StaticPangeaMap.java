package com.weather.pangea.aux.map.canvas;

import com.weather.pangea.map.PangeaMap;

/**
 * Specialized {@link PangeaMap} that keeps its {@link StaticLayerManager} registered along with the map
 */
class StaticPangeaMap extends PangeaMap {
    private final StaticLayerManager staticLayerManager;

    StaticPangeaMap(final StaticPangeaMapBuilder builder) {
        super(builder);
        staticLayerManager = builder.getStaticLayerManager();
    }

    @Override
    public void register() {
        // The manager registers after the map and unregisters before it, so it only listens while
        // the map is registered.
        super.register();
        staticLayerManager.register();
    }

    @Override
    public void unregister() {
        staticLayerManager.unregister();
        super.unregister();
    }
}
