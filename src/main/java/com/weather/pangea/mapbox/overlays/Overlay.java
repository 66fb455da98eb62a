package com.weather.pangea.mapbox.overlays;

import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.internal.Preconditions;

/**
 * An element which can be added to the map and be uniquely handled when touched.
 */
@Deprecated
public abstract class Overlay {
    protected final MapboxMap mapboxMap;

    /**
     * Every overlay is bound to one non-null map.
     */
    protected Overlay(MapboxMap mapboxMap) {
        this.mapboxMap = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");
    }

    /**
     * This method is called when the overlay is added through {@link OverlayManager#addOverlay(Overlay)}
     */
    @Deprecated
    public abstract void add();

    /**
     * This method is called when the overlay is removed through {@link OverlayManager#removeOverlay(Overlay)}
     * or {@link OverlayManager#removeOverlays()}
     */
    @Deprecated
    public abstract void remove();

    /**
     * @return true if the given marker is part of this overlay, false otherwise
     */
    @Deprecated
    public boolean hasMarker(Marker marker) {
        // With this default, MapCalloutAdapter never picks this overlay for a marker's info
        // window.
        return false;
    }

    /**
     * @return A {@link View} which represents this overlay or null if this overlay does not respond
     * to marker clicks. If null, another overlay will be asked for the callout view
     */
    @Deprecated
    public View createCalloutView(Marker marker) {
        return null;
    }

    /**
     * Allows an overlay to do hit testing and report the result when a tap occurs
     *
     * @param latLng The point touched on the map
     * @return an object representing the result of the hit test, null if no hit. Default implementation is to
     * return null, meaning no hit.
     */
    @Deprecated
    public Object hitTest(LatLng latLng) {
        // OverlayTouchListener drops null results, so this default never contributes to a callout.
        return null;
    }
}
