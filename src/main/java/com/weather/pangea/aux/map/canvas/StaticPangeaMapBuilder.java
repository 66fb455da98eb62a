/*
 * Builds a StaticPangeaMap whose layers are drawn onto snapshots, wiring a StaticLayerManager to
 * the snapshotter that produces them. A config is required. If no map view was given, it creates a
 * StaticMapView on the ImageView and a camera for it.
 */
package com.weather.pangea.aux.map.canvas;

import android.widget.ImageView;

import com.google.common.base.Preconditions;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.map.PangeaMapBuilder;
import com.weather.pangea.map.PangeaMapView;

public final class StaticPangeaMapBuilder extends PangeaMapBuilder<StaticPangeaMapBuilder> {
    private final ImageView imageView;

    private StaticLayerManager staticLayerManager;

    public StaticPangeaMapBuilder(final PangeaConfig pangeaConfig, final ImageView imageView) {
        this.imageView = imageView;
        setConfig(pangeaConfig);
    }

    StaticLayerManager getStaticLayerManager() {
        return staticLayerManager;
    }

    @Override
    public PangeaMap build() {
        final PangeaMapView mapView = getMapView();
        final PangeaConfig pangeaConfig = getConfig();
        Preconditions.checkState(pangeaConfig != null, "config must be set");
        PangeaSnapshotter snapshotter;
        if (mapView == null) {
            StaticMapView staticMapView = new StaticMapView(pangeaConfig, imageView);
            snapshotter = staticMapView.getSnapshotter();
            setMapView(staticMapView);
            setCamera(new StaticMapCamera(staticMapView));
        } else if (mapView instanceof StaticMapView) {
            StaticMapView staticMapView = (StaticMapView) mapView;
            snapshotter = staticMapView.getSnapshotter();
            setCamera(new StaticMapCamera(staticMapView));
        } else {
            // Any other view type gets a separate snapshotter whose results and errors are
            // discarded.
            snapshotter = new PangeaSnapshotter(pangeaConfig.getApplicationContext(), snapshot -> {},
                    error -> {});
        }

        // Created before the map because the StaticPangeaMap constructor fetches it through
        // getStaticLayerManager.
        staticLayerManager = new StaticLayerManager(pangeaConfig, snapshotter);

        sharedBuild();
        StaticPangeaMap map = new StaticPangeaMap(this);
        // The map must be set before register is called, because register loads the layers from
        // it.
        staticLayerManager.setPangeaMap(map);
        return map;
    }

    @Override
    protected StaticPangeaMapBuilder getThis() {
        return this;
    }
}
