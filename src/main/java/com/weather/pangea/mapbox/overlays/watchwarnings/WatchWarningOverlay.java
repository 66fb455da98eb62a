package com.weather.pangea.mapbox.overlays.watchwarnings;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLng360;
import com.weather.pangea.mapbox.overlays.Overlay;
import com.weather.pangea.mapbox.overlays.elements.PolygonOverlayElement;
import com.weather.pangea.watchwarning.WatchWarning;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Overlay that displays the polygons of a {@link WatchWarning}.
 * There are no markers or callouts.
 */
@Deprecated
public class WatchWarningOverlay extends Overlay {

    private final Collection<PolygonOverlayElement> polygons = new ArrayList<>();
    private final WatchWarning watchWarning;
    private final WatchWarningStyle watchWarningStyle;
    private boolean showing;

    public WatchWarningOverlay(final MapboxMap mapboxMap, WatchWarning watchWarning,
                               WatchWarningStyle watchWarningStyle) {
        super(mapboxMap);

        // Neither argument is checked for null. A null watchWarning fails in the constructor at
        // getPolygons.
        this.watchWarning = watchWarning;
        this.watchWarningStyle = watchWarningStyle;

        // One element per polygon. The style is requested again for each polygon, always for the
        // same warning.
        for (List<LatLng> poly : watchWarning.getPolygons()) {
            polygons.add(createWatchWarningPolygon(poly));
        }
    }

    @Override
    @Deprecated
    public void add() {
        for (PolygonOverlayElement elem : polygons) {
            elem.add();
        }
        // Set only after every polygon has been added.
        showing = true;
    }

    @Override
    @Deprecated
    public void remove() {
        // Cleared before removing, so hit tests stop matching before the polygons leave the map.
        showing = false;
        for (PolygonOverlayElement elem : polygons) {
            elem.remove();
        }
    }

    /**
     * Performs a hit test on the supplied coordinate. If a polygon of the {@link WatchWarning}
     * contains the latLng supplied then the {@link WatchWarning} is returned, otherwise null is
     * returned. Nothing is hit while the overlay isn't showing.
     *
     * @param latLng The LatLng to hit test.
     * @return The hit {@link WatchWarning} or null if nothing was hit.
     */
    @Override
    @Deprecated
    public Object hitTest(com.mapbox.mapboxsdk.geometry.LatLng latLng) {
        WatchWarning watchWarningClicked = null;

        // Returns the whole warning, not the polygon that was hit. The search stops at the first
        // polygon that contains the point.
        if (showing) {
            for (PolygonOverlayElement polygon : polygons) {
                if (polygon.containsMapboxCoordinate(latLng)) {
                    watchWarningClicked = watchWarning;
                    break;
                }
            }
        }

        return watchWarningClicked;
    }

    private PolygonOverlayElement createWatchWarningPolygon(Iterable<LatLng> polygon) {
        PolygonOverlayElement shape = new PolygonOverlayElement(
                mapboxMap,
                watchWarningStyle.getPolygonStyleForType(watchWarning));

        List<com.mapbox.mapboxsdk.geometry.LatLng> points = new LinkedList<>();
        LatLng firstPoint = null;
        for (LatLng point : polygon) {
            // As with the storm track, later points take the first point's longitude as reference,
            // and the first point gets null.
            LatLng360 newPoint = new LatLng360(point,
                    (firstPoint == null ? null : firstPoint.getLongitude()));
            points.add(newPoint);

            if (firstPoint == null) {
                firstPoint = point;
            }
        }
        shape.setPoints(points);
        return shape;
    }

}
