package com.weather.pangea.mapbox.overlays;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.overlays.callouts.CalloutViewFactory;
import com.weather.pangea.mapbox.overlays.callouts.NoViewCalloutViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a new instance of {@link OverlayManager}.
 */
@Deprecated
public class OverlayManagerBuilder {
    private final MapView mapView;
    private final MapboxMap map;
    private final PangeaConfig pangeaConfig;
    /**
     * Used when no factory is set. Setting null makes build() throw from the null check in
     * OverlayTouchListener.
     */
    private CalloutViewFactory<List<Object>> areaCalloutViewFactory = new NoViewCalloutViewFactory<List<Object>>();

    OverlayManagerBuilder(PangeaConfig pangeaConfig, MapboxMap map, MapView mapView) {
        this.pangeaConfig = Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
        this.map = Preconditions.checkNotNull(map, "map cannot be null");
        this.mapView = Preconditions.checkNotNull(mapView, "mapView cannot be null");
    }

    /**
     * Optional. Provide a factory which creates the callout views for selected "hits" from Overlays which do not
     * provide their own callout views
     *
     * @param areaCalloutViewFactory the factory
     * @return this {@link OverlayManagerBuilder}
     */
    @Deprecated
    public OverlayManagerBuilder setAreaCalloutViewFactory(CalloutViewFactory<List<Object>> areaCalloutViewFactory) {
        this.areaCalloutViewFactory = areaCalloutViewFactory;
        return this;
    }

    /**
     * @return the new {@link OverlayManager}
     */
    @Deprecated
    public OverlayManager build() {
        // One list is handed to the manager, the touch listener and the adapter, so all three see
        // the same overlays.
        final List<Overlay> overlays = new ArrayList<Overlay>();
        final OverlayManager overlayManager = new OverlayManager(overlays, mapView);
        final OverlayTouchListener touchListener = new OverlayTouchListener(mapView, map, overlayManager,
                overlays, areaCalloutViewFactory);

        overlayManager.setOverlayTouchListener(touchListener);
        // Replaces any info window adapter already set on the map.
        map.setInfoWindowAdapter(new MapCalloutAdapter(overlays));

        return overlayManager;
    }
}
