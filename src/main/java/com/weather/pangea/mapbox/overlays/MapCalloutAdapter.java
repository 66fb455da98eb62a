/*
 * Supplies Mapbox info-window views for markers by finding which overlay in the shared collection
 * owns the tapped marker and asking it for a callout view; if no overlay owns the marker, the map
 * gets null.
 */
package com.weather.pangea.mapbox.overlays;

import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.internal.Preconditions;

import java.util.Collection;

/**
 * A {@link MapboxMap.InfoWindowAdapter} that returns the appropriate {@link View} for the callouts from all the
 * given {@link Overlay}s
 */
@Deprecated
class MapCalloutAdapter implements MapboxMap.InfoWindowAdapter {
    private final Collection<Overlay> overlays;

    MapCalloutAdapter(Collection<Overlay> overlays) {
        this.overlays = Preconditions.checkNotNull(overlays, "overlays cannot be null");
    }

    @Override
    public View getInfoWindow(Marker marker) {
        final Overlay overlay = findOverlayForMarker(marker);
        return overlay != null ? overlay.createCalloutView(marker) : null;
    }

    private Overlay findOverlayForMarker(Marker marker) {
        // The first overlay in iteration order that claims the marker wins, even if later ones
        // also would.
        for (Overlay overlay : overlays) {
            if (overlay.hasMarker(marker)) {
                return overlay;
            }
        }

        return null;
    }
}
