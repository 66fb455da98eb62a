/*
 * Handles map taps by asking each registered overlay whether the tapped point hits one of its
 * items. When nothing is hit, the coordinator closes any open callouts. Otherwise all hits are
 * gathered into one list and shown in a single callout at the tapped point, built with the
 * multiple-item view factory. All five collaborators are required and are fixed at construction.
 */
package com.weather.pangea.mapbox.overlays;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.mapbox.overlays.callouts.Callout;
import com.weather.pangea.mapbox.overlays.callouts.CalloutCoordinator;
import com.weather.pangea.mapbox.overlays.callouts.CalloutViewFactory;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

class MapClickListener implements MapboxMap.OnMapClickListener {

    /**
     * Held as given, not copied, so overlays added to or removed from this collection later take
     * part in hit tests.
     */
    private final Collection<Overlay> overlays;
    private final MapboxMap mapboxMap;
    private final MapView mapBoxMapView;
    private final CalloutCoordinator calloutCoordinator;
    private final CalloutViewFactory<? super List<Object>> multipleItemViewFactory;

    /**
     * Arguments are checked in a fixed order, and a null one fails with a NullPointerException
     * that names it. Overlays is checked first, so when several arguments are null its message is
     * the one thrown.
     */
    MapClickListener(MapView mapBoxMapView, MapboxMap mapboxMap, CalloutCoordinator calloutCoordinator, Collection<Overlay> overlays, CalloutViewFactory<? super List<Object>> multipleItemViewFactory) {
        if (overlays == null) {
            throw new NullPointerException("overlays cannot be null");
        } else {
            this.overlays = overlays;
        }

        if (mapBoxMapView == null) {
            throw new NullPointerException("mapBoxMapView cannot be null");
        } else {
            this.mapBoxMapView = mapBoxMapView;
        }

        if (mapboxMap == null) {
            throw new NullPointerException("mapboxMap cannot be null");
        } else {
            this.mapboxMap = mapboxMap;
        }

        if (calloutCoordinator == null) {
            throw new NullPointerException("calloutCoordinator cannot be null");
        } else {
            this.calloutCoordinator = calloutCoordinator;
        }

        if (multipleItemViewFactory == null) {
            throw new NullPointerException("multipleItemViewFactory cannot be null");
        } else {
            this.multipleItemViewFactory = multipleItemViewFactory;
        }
    }

    @Override
    public void onMapClick(LatLng point) {
        List<Object> hitItems = getHitItems(point);
        if (hitItems.isEmpty()) {
            calloutCoordinator.dismissCallouts();
        } else {
            processAreaHits(point, hitItems);
        }
    }

    /**
     * Overlays are queried in the collection's iteration order, and a null from hitTest means no
     * hit. Each overlay adds at most one item, so three overlays with two hits give a two-item
     * list.
     */
    private List<Object> getHitItems(LatLng point) {
        List<Object> hitItems = new LinkedList<>();
        for (Overlay overlay : overlays) {
            Object overlayItem = overlay.hitTest(point);
            if (overlayItem != null) {
                hitItems.add(overlayItem);
            }
        }

        return hitItems;
    }

    private void processAreaHits(LatLng point, List<Object> hitItems) {
        // The callout is built even for a single hit, always with the multiple-item factory and
        // the hit list as its content.
        Callout<List<Object>> callout = new Callout<List<Object>>(mapBoxMapView, mapboxMap, multipleItemViewFactory, hitItems, calloutCoordinator);
        callout.show(point, 0, 0);
    }
}
