/*
 * Handles map taps delivered through the EventBus. A tap that lands on a marker's icon is left
 * alone; otherwise every managed overlay is hit-tested at the tap point and the non-null results
 * are shown together in a single callout built by the multiple-item factory. A tap that hits
 * nothing dismisses whatever callout is displayed through the coordinator.
 */
package com.weather.pangea.mapbox.overlays;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.overlays.callouts.Callout;
import com.weather.pangea.mapbox.overlays.callouts.CalloutCoordinator;
import com.weather.pangea.mapbox.overlays.callouts.CalloutViewFactory;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for {@link MapTouchEvent}s and builds an aggregated list of "hits" by asking each {@link Overlay}
 * managed by the {@link OverlayManager} if it was touched.
 */
@Deprecated
class OverlayTouchListener {
    private final MapView mapBoxMapView;
    private final MapboxMap mapboxMap;
    private final CalloutCoordinator calloutCoordinator;
    private final Collection<Overlay> overlays;
    private final CalloutViewFactory<? super List<Object>> multipleItemViewFactory;

    OverlayTouchListener(MapView mapBoxMapView, MapboxMap mapboxMap, CalloutCoordinator calloutCoordinator,
                         Collection<Overlay> overlays, CalloutViewFactory<? super List<Object>> multipleItemViewFactory) {
        this.overlays = Preconditions.checkNotNull(overlays, "overlays cannot be null");
        this.mapBoxMapView = Preconditions.checkNotNull(mapBoxMapView, "mapBoxMapView cannot be null");
        this.mapboxMap = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");
        this.calloutCoordinator = Preconditions.checkNotNull(calloutCoordinator, "calloutCoordinator cannot be null");
        this.multipleItemViewFactory = Preconditions.checkNotNull(multipleItemViewFactory,
                "multipleItemViewFactory cannot be null");
    }

    @Deprecated
    @Subscribe
    public void onMapTouch(MapTouchEvent event) {
        // Copies the event's centre into a Mapbox LatLng, the type the projection and overlay hit
        // tests take.
        final LatLng latLng = new LatLng(event.getCenterLatLng().getLatitude(), event.getCenterLatLng().getLongitude());

        // A tap on a marker icon changes no callout here, leaving the marker's own info window to
        // respond.
        if (!markerAtPoint(latLng)) {
            final List<Object> hitItems = getHitItems(latLng);
            if (hitItems.isEmpty()) {
                calloutCoordinator.dismissCallouts();
            } else {
                processAreaHits(latLng, hitItems);
            }
        }
    }

    private List<Object> getHitItems(LatLng latLng) {
        final List<Object> hitItems = new LinkedList<Object>();
        // Collects one item per overlay that reports a hit, in overlay order; overlays returning
        // null are skipped.
        for (Overlay overlay : overlays) {
            final Object item = overlay.hitTest(latLng);
            if (item != null) {
                hitItems.add(item);
            }
        }
        return hitItems;
    }


    /**
     * Checks whether the given point falls within the icon bounds of any marker on the map.
     *
     * @return true if a {@link Marker} is at the given point, false otherwise
     */
    private boolean markerAtPoint(LatLng latLng) {
        final Projection projection = mapboxMap.getProjection();
        // Comparison is done in screen pixels because icon bitmap sizes are in pixels.
        final PointF screenPosition = projection.toScreenLocation(latLng);

        for (Marker marker : mapboxMap.getMarkers()) {
            final PointF markerPosition = projection.toScreenLocation(marker.getPosition());
            final Bitmap markerBitmap = marker.getIcon().getBitmap();
            final float markerHalfWidth = markerBitmap.getWidth() * 0.5f;
            final float markerHalfHeight = markerBitmap.getHeight() * 0.5f;
            // The box is centred on the marker's screen position with inclusive edges: a marker at
            // (100, 200) with a 40×60 icon covers x 80 to 120 and y 170 to 230, so a tap at (120,
            // 230) hits and (121, 200) misses.
            final boolean inMarkerImage = screenPosition.x >= markerPosition.x - markerHalfWidth &&
                    screenPosition.x <= markerPosition.x + markerHalfWidth &&
                    screenPosition.y >= markerPosition.y - markerHalfHeight &&
                    screenPosition.y <= markerPosition.y + markerHalfHeight;

            if (inMarkerImage) {
                // The first matching marker ends the search.
                return true;
            }
        }

        return false;
    }

    private void processAreaHits(LatLng latLng, List<Object> hitItems) {
        // The whole hit list goes to one callout, so several overlapping hits appear together in a
        // single view.
        final Callout<List<Object>> callout = new Callout<List<Object>>(mapBoxMapView, mapboxMap,
                multipleItemViewFactory, hitItems, calloutCoordinator);
        callout.show(latLng, 0, 0);
    }
}
