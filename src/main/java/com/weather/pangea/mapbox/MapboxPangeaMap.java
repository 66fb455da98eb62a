package com.weather.pangea.mapbox;

import androidx.annotation.MainThread;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.weather.pangea.event.MapReadyEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.mapbox.internal.MapboxReadyEvent;

/**
 * MapboxPangeaMap is an implementation of {@link com.weather.pangea.map.PangeaMap} that uses a
 * Mapbox {@link MapView}.
 * <p>
 * This implementation is responsible for working with {@link MapView} and {@link MapboxMap} to setup
 * the map callbacks.
 */
@MainThread
public class MapboxPangeaMap extends PangeaMap {

    private final CustomLayerManager customLayerManager;
    protected final MapView mapView;
    private MapboxMap mapboxMap;
    private boolean requestedMap;
    private final ZoomControlLayoutChangeListener zoomControlLayoutChangeListener;

    MapboxPangeaMap(MapboxPangeaMapBuilder builder) {
        super(builder);
        mapView = builder.getMapboxMapView();
        customLayerManager = new CustomLayerManager(this);
        zoomControlLayoutChangeListener = builder.getZoomControlLayoutChangeListener();

        // Whenever Mapbox is done rendering a frame, then let's tell the pop-up
        // coordinator to update their screen position.
        mapView.addOnDidFinishRenderingFrameListener(new MapView.OnDidFinishRenderingFrameListener() {
            @Override
            public void onDidFinishRenderingFrame(boolean fully) {
                // The popup coordinator runs after every rendered frame, whether or not the frame
                // finished fully.
                getPopupCoordinator().updateScreenPosition();
            }
        });
    }

    private void updateCameraBounds(LatLngBounds bounds) {
        // Before the map is ready this does nothing. onMapReady applies the stored bounds later.
        if (mapboxMap != null) {
            // WORLD bounds clear the camera restriction by passing null, instead of being
            // converted.
            if (bounds.equals(LatLngBounds.WORLD)) {
                mapboxMap.setLatLngBoundsForCameraTarget(null);
            } else {
                mapboxMap.setLatLngBoundsForCameraTarget(LatLngConverter.convertBoundsToMapbox(bounds));
            }
        }
    }

    /**
     * Returns the Mapbox layer builder factory for this map. That is, instances of
     * builders (for {@link com.weather.pangea.layer.Layer}s) that are able to create
     * layers that work with Mapbox maps.
     *
     * @return a layer builder that works with a Mapbox map.
     */
    @Override
    public MapboxLayerBuilderFactory getLayerBuilderFactory() {
        // Each call returns a new factory.
        return new MapboxLayerBuilderFactory(getConfig());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        customLayerManager.onMapDestroyed();
    }

    @Override
    protected void register() {
        // The layer manager is subscribed and its layer list reset before the base registration
        // runs.
        getConfig().getEventBus().register(customLayerManager);

        customLayerManager.resetLayerList();

        super.register();

        // The async map request happens only once, even across repeated register and unregister
        // cycles.
        if (!requestedMap) {
            requestedMap = true;

            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(MapboxMap mapboxMap) {
                    MapboxPangeaMap.this.mapboxMap = mapboxMap;
                    zoomControlLayoutChangeListener.setMapboxMap(mapboxMap);
                    // MapboxReadyEvent is posted before the bounds are applied and before
                    // MapReadyEvent. Both events are sticky, so subscribers that register later
                    // still get them.
                    getConfig().getEventBus().postSticky(new MapboxReadyEvent(mapboxMap));

                    // Applies bounds that were set before the map was ready.
                    updateCameraBounds(getCameraBounds());

                    getConfig().getEventBus().postSticky(MapReadyEvent.INSTANCE);
                }
            });
        }
    }

    @Override
    public void setCameraBounds(LatLngBounds cameraBounds) {
        super.setCameraBounds(cameraBounds);
        // The base class stores the bounds first, and they take effect now only if the map is
        // ready.
        updateCameraBounds(cameraBounds);
    }

    @Override
    public void setMaxZoom(double zoom) {
        super.setMaxZoom(zoom);
        zoomControlLayoutChangeListener.setDesiredMaxZoom(zoom);
    }

    @Override
    public void setMinZoom(double zoom) {
        super.setMinZoom(zoom);
        zoomControlLayoutChangeListener.setDesiredMinZoom(zoom);
    }

    @Override
    protected void unregister() {
        super.unregister();
        // The layer manager is unsubscribed only after the base unregistration.
        getConfig().getEventBus().unregister(customLayerManager);
    }

}
