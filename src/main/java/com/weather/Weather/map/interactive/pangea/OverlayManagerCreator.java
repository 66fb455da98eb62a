/*
 * Waits for the Mapbox map to become ready, builds one OverlayManager from the Pangea config, map
 * and map view, and hands that same manager and map to every registered consumer.
 */
package com.weather.Weather.map.interactive.pangea;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.mapbox.overlays.OverlayManager;

import java.util.Collection;

class OverlayManagerCreator {
    private final MapView mapView;
    private final Iterable<OverlayConsumer> overlayConsumers;

    private final PangeaConfig pangeaConfig;

    OverlayManagerCreator(MapView mapView, PangeaConfig pangeaConfig, Collection<OverlayConsumer> overlayConsumers) {
        this.pangeaConfig = pangeaConfig;

        this.mapView = Preconditions.checkNotNull(mapView);
        // The consumers are copied at construction, so consumers added to the caller's collection
        // later are never notified.
        this.overlayConsumers = ImmutableList.copyOf(overlayConsumers);
    }

    /**
     * Each call builds a fresh manager when the map is ready and passes it to every consumer
     * again, in collection order.
     */
    void asyncCreate() {
        mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(MapboxMap mapboxMap) {
                    OverlayManager overlayManager = OverlayManager.builder(pangeaConfig, mapboxMap, mapView).build();

                    for(OverlayConsumer overlayConsumer : overlayConsumers) {
                        overlayConsumer.setOverlayManager(overlayManager, mapboxMap);
                    }
                }


            });
    }
}
