/*
 * Draws one storm on a Mapbox map as a cone polygon, a track polyline and one marker per track
 * point with an icon. The constructor does all the geometry work without touching the map:
 * building the track fills the icon list and the position-to-track-point map, then the cone is
 * built. add() puts the shapes on the map, adds all icon markers in one batch and records each
 * marker by position. Marker taps are matched back by LatLng position to decide ownership and to
 * build callouts. remove() takes everything off the map and clears the element map.
 */
package com.weather.pangea.mapbox.overlays.tropical;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.geom.LatLng360;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.overlays.Overlay;
import com.weather.pangea.mapbox.overlays.callouts.CalloutViewFactory;
import com.weather.pangea.mapbox.overlays.elements.BaseOverlayElement;
import com.weather.pangea.mapbox.overlays.elements.IconOverlayElement;
import com.weather.pangea.mapbox.overlays.elements.PolygonOverlayElement;
import com.weather.pangea.mapbox.overlays.elements.PolylineOverlayElement;
import com.weather.pangea.tropical.Storm;
import com.weather.pangea.tropical.StormTrackPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Visualisation of a tropical storm, showing its track and cone.
 */
@Deprecated
public class TropicalStormOverlay extends Overlay {

    private final IconFactory iconFactory;
    private final List<IconOverlayElement> locationIcons = new ArrayList<>();

    private final TropicalStormStyle tropicalStormStyle;
    private final Storm stormData;

    /**
     * Keyed by marker position, so two icons at equal coordinates collide and the later one wins.
     * Filled by add() and cleared by remove().
     */
    private final Map<LatLng, BaseOverlayElement> markerToElement = new HashMap<>();
    /**
     * Filled once during construction and kept across add/remove cycles; two track points at the
     * same coordinates leave only the later one here.
     */
    private final Map<LatLng, StormTrackPoint> markerToStormPosition = new HashMap<>();
    private final PolygonOverlayElement stormConePolygon;
    private final PolylineOverlayElement stormTrackLine;
    private final CalloutViewFactory<StormPointCalloutData> calloutViewFactory;

    public TropicalStormOverlay(final MapboxMap mapboxMap,
                                IconFactory iconFactory,
                                Storm stormData,
                                TropicalStormStyle tropicalStormStyle,
                                CalloutViewFactory<StormPointCalloutData> calloutViewFactory) {
        super(mapboxMap);
        this.iconFactory = Preconditions.checkNotNull(iconFactory, "iconFactory cannot be null");
        this.stormData = Preconditions.checkNotNull(stormData, "stormData cannot be null");
        this.tropicalStormStyle = Preconditions.checkNotNull(tropicalStormStyle, "tropicalStormStyle cannot be null");
        this.calloutViewFactory = Preconditions.checkNotNull(calloutViewFactory, "calloutViewFactory cannot be null");

        // Building the track also fills locationIcons and markerToStormPosition, which add() and
        // createCalloutView depend on.
        stormTrackLine = createStormTrackLine();
        stormConePolygon = createStormCone();
    }

    @Override
    @Deprecated
    public void add() {
        stormConePolygon.add();
        stormTrackLine.add();

        List<MarkerOptions> markerOptions = new ArrayList<>(locationIcons.size());
        for (IconOverlayElement elem : locationIcons) {
            markerOptions.add(elem.createMarkerOptions());
        }
        // Markers are paired with elements by index below, so this relies on the returned list
        // following the order of markerOptions.
        List<Marker> markers = mapboxMap.addMarkers(markerOptions);
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            IconOverlayElement elem = locationIcons.get(i);
            elem.setMapBoxMarker(marker);
            // Uses the position reported by the marker, the same key hasMarker and
            // createCalloutView look up later.
            markerToElement.put(marker.getPosition(), elem);
        }
    }

    @Override
    @Deprecated
    public boolean hasMarker(Marker marker) {
        // True only for markers added by this overlay since its last remove(), because the element
        // map is filled in add() and cleared in remove().
        BaseOverlayElement overlayElement = findElementByMarker(marker);
        return overlayElement != null;
    }

    @Override
    @Deprecated
    public View createCalloutView(Marker marker) {
        StormTrackPoint selectedPosition = findStormPositionByMarker(marker);
        // Returns null when the marker's position is not a track point, letting the caller fall
        // back to no callout.
        return (selectedPosition != null)
               ? calloutViewFactory.getInfoView(new StormPointCalloutData(selectedPosition, stormData))
               : null;
    }

    private BaseOverlayElement findElementByMarker(Marker marker) {
        LatLng position = marker.getPosition();
        return findElementByPosition(position);
    }

    private BaseOverlayElement findElementByPosition(LatLng position) {
        return markerToElement.get(position);
    }

    private StormTrackPoint findStormPositionByMarker(Marker marker) {
        LatLng position = marker.getPosition();
        return findStormPosition(position);
    }

    private StormTrackPoint findStormPosition(LatLng position) {
        return !markerToStormPosition.containsKey(position)
               ? null
               : markerToStormPosition.get(position);
    }

    @Override
    @Deprecated
    public void remove() {
        stormConePolygon.remove();
        stormTrackLine.remove();

        List<Marker> markers = new ArrayList<>(locationIcons.size());
        for (IconOverlayElement elem : locationIcons) {
            Marker marker = elem.getMapBoxMarker();
            // Elements that were never added have no marker, so calling remove() before add(), or
            // twice, passes only the markers that exist.
            if (marker != null) {
                markers.add(marker);
                elem.setMapBoxMarker(null);
            }
        }
        mapboxMap.removeAnnotations(markers);
        markerToElement.clear();
    }

    private PolylineOverlayElement createStormTrackLine() {
        PolylineOverlayElement line = new PolylineOverlayElement(mapboxMap,
                tropicalStormStyle.getTrackStyle(stormData));

        Collection<LatLng> pointsInTrack = new LinkedList<>();
        com.weather.pangea.geom.LatLng firstPoint = null;
        for (StormTrackPoint pos : stormData.getStormTrack()) {
            com.weather.pangea.geom.LatLng point = pos.getPosition();

            // The key uses the same latitude and longitude as the icon created below, so a tapped
            // marker at that spot maps back to this track point.
            markerToStormPosition.put(new LatLng(point.getLatitude(), point.getLongitude()), pos);

            // Every point after the first gets the first point's longitude as its reference, and
            // the first point gets null.
            LatLng360 newPoint = new LatLng360(point.getLatitude(), point.getLongitude(),
                    firstPoint == null ? null : firstPoint.getLongitude());

            pointsInTrack.add(newPoint);

            Drawable locationDrawable = tropicalStormStyle.getIcon(pos);
            // A null icon means this point gets no marker, though it stays in the track line and
            // in the callout lookup map.
            if (locationDrawable != null) {
                locationIcons.add(new IconOverlayElement(
                        mapboxMap,
                        iconFactory,
                        new LatLng(point.getLatitude(), point.getLongitude()),
                        locationDrawable,
                        "Position of Tropical Storm"));
            }

            // Set only once, so the reference longitude stays that of the first track point for
            // the whole loop.
            if (firstPoint == null) {
                firstPoint = point;
            }
        }
        line.setPoints(pointsInTrack);
        return line;
    }

    private PolygonOverlayElement createStormCone() {
        PolygonOverlayElement stormConeShape = new PolygonOverlayElement(mapboxMap, tropicalStormStyle.getConeStyle(stormData));

        List<LatLng> points = new LinkedList<>();
        com.weather.pangea.geom.LatLng firstPoint = null;
        // Cone points get the same first-point longitude reference as the track, so both shapes
        // are built against their own first point.
        for (com.weather.pangea.geom.LatLng point : stormData.getStormCone()) {
            LatLng360 newPoint = new LatLng360(point.getLatitude(), point.getLongitude(),
                    firstPoint == null ? null : firstPoint.getLongitude());
            points.add(newPoint);

            if (firstPoint == null) {
                firstPoint = point;
            }
        }
        stormConeShape.setPoints(points);
        return stormConeShape;
    }

}
