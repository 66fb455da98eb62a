/*
 * Draws lightning strikes on a Mapbox map around a location. The constructor sorts the strikes by
 * time and drops any without a time. add() then draws a filled circle and a marker for each strike
 * that has coordinates. updateLightning() replays strikes up to a given time, using
 * lightningDrawnIndex as its cursor. Marker options and the strike list are kept at matching
 * indices, so add() must run before any update. resetLightning() rewinds the cursor, and remove()
 * takes the circle and the tracked markers off the map.
 */
package com.weather.Weather.map.interactive.pangea.overlays;

import android.content.Context;
import android.os.Handler;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.Weather.R;
import com.weather.commons.facade.Lightning;
import com.weather.pangea.mapbox.overlays.Overlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LightningOverlay extends Overlay {
    /**
     * Created along with the overlay, so the delayed marker removals run on the looper of the
     * thread that built it.
     */
    private final Handler handler = new Handler();
    private final Context context;
    private final LatLng location;
    private final Icon lightningIcon;
    /**
     * Sorted by time with undated strikes removed. After add() it holds only strikes with
     * coordinates, at the same indices as lightningMarkerOptions.
     */
    private List<Lightning> lightningList;
    private List<MarkerOptions> lightningMarkerOptions = new ArrayList<>();
    /**
     * Index of the next strike updateLightning() will replay. resetLightning() sets it back to 0.
     */
    private int lightningDrawnIndex;
    /**
     * Kept so remove() can take the circle's polygon off the map. It is null before add() and
     * after remove().
     */
    private PolygonOptions range;
    private List<Marker> drawnLightningMarkers = new ArrayList<>();

    public LightningOverlay(MapboxMap mapboxMap, Context context, LatLng location, List<Lightning> lightningList) {
        super(mapboxMap);
        this.context = context;
        // Sorts the caller's list in place and removes its undated entries.
        sortLightningByTime(lightningList);
        this.lightningList = lightningList;
        this.location = location;
        lightningIcon = IconFactory.getInstance(context).fromResource(R.drawable.ic_lightning);
    }

    /**
     * Sorts strikes so that the first ones happen first
     *
     * @param unsortedLightningList - list to sort
     */
    private void sortLightningByTime(List<Lightning> unsortedLightningList) {
        if (unsortedLightningList.isEmpty()) {
            return;
        }

        Comparator<Lightning> timeComparator = new Comparator<Lightning>() {
            @Override
            public int compare(Lightning lhs, Lightning rhs) {
                // Two undated strikes compare equal, and an undated strike is less than any dated
                // one.
                if (lhs.getDateGMT() == null) {
                    return rhs.getDateGMT() == null ? 0 : -1;
                }
                if (rhs.getDateGMT() == null) {
                    return 1;
                }
                return lhs.getDateGMT().compareTo(rhs.getDateGMT());
            }
        };
        Collections.sort(unsortedLightningList, timeComparator);
        //strikes without time data sort to the front; drop them.
        while (!unsortedLightningList.isEmpty() && unsortedLightningList.get(0).getDateGMT() == null) {
            // Repeatedly removes index 0 until the first dated strike is reached; for example,
            // [null, null, t1, t2] leaves [t1, t2].
            unsortedLightningList.remove(0);
        }
    }

    @Override
    public void add() {
        //draw a 60 mile circle around the specified location.
        Collection<LatLng> lightningCirclePoints = getLightningCirclePoints();
        range = new PolygonOptions().addAll(lightningCirclePoints)
                                    .fillColor(
                                            context.getResources().getColor(
                                                    R.color.twcTrueBlue));
        mapboxMap.addPolygon(range);

        //add bolts if they have a valid location. If not, drop them from the list.
        List<Lightning> purgedLightningList = new ArrayList<>();
        for (Lightning lightning : lightningList) {
            LatLng position = null;
            Double latitude = lightning.getLatitude();
            Double longitude = lightning.getLongitude();
            // A strike missing either coordinate gets no marker and is left out of the purged
            // list.
            if (latitude != null && longitude != null) {
                position = new LatLng(latitude, longitude);
            }
            if (position != null) {
                MarkerOptions marker = new MarkerOptions().icon(lightningIcon).position(position);
                lightningMarkerOptions.add(marker);
                // The strike is added only together with its marker options, which keeps both
                // lists at matching indices for updateLightning().
                purgedLightningList.add(lightning);

                // Passing false keeps this marker on the map with no timed removal.
                drawLightning(marker, false);
            }
        }
        this.lightningList = purgedLightningList;
    }

    /**
     * @param timeInMillis - timeMillis; draws all Lightning corresponding to this frame
     */
    public void updateLightning(long timeInMillis, boolean isAnimating) {
        //draw all lightning that needs to be drawn
        while (lightningDrawnIndex < lightningList.size()
                && timeInMillis >= lightningList.get(
                lightningDrawnIndex).getDateGMT().getTime()) {

            // The loop relies on the ascending sort and stops at the first strike later than
            // timeInMillis. With strikes at 1000, 2000 and 3000 ms and a time of 2500, indices 0
            // and 1 are drawn and the index becomes 2.
            MarkerOptions lightningMarker = lightningMarkerOptions.get(lightningDrawnIndex);
            drawLightning(lightningMarker, isAnimating);
            lightningDrawnIndex++;
        }
    /*
     if we are dragging the slider instead of animating
      we need to remove bolts that shouldn't have been drawn
    */
        if (!isAnimating) {
            // In the scrubbing case every strike is checked. The marker tied to the options of
            // each strike dated after timeInMillis is removed, and earlier ones stay.
            for (int i = lightningList.size() - 1; i >= 0; i--) {
                if (lightningList.get(i).getDateGMT().getTime() > timeInMillis) {
                    mapboxMap.removeMarker(lightningMarkerOptions.get(i).getMarker());
                }
            }
        }
    }


    /**
     * Adds the marker and tracks it in drawnLightningMarkers. When updateLightningTriggered is
     * true, the marker is also taken off the map and out of the tracked list 1000 ms later, so
     * animated strikes appear only briefly.
     */
    private void drawLightning(MarkerOptions markerOptions, boolean updateLightningTriggered) {
        final Marker marker = mapboxMap.addMarker(markerOptions);
        drawnLightningMarkers.add(marker);
        if (updateLightningTriggered) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapboxMap.removeMarker(marker);
                    drawnLightningMarkers.remove(marker);
                }
            }, 1000);
        }
    }

    /**
     * Resets the the list of drawn strikes and their index.
     * If the removeMarkers flag is set, the markers of these strikes will also be removed.
     */
    public void resetLightning(boolean removeMarkers) {
        if (removeMarkers) {
            for (Marker marker : drawnLightningMarkers) {
                mapboxMap.removeMarker(marker);
            }
            drawnLightningMarkers.clear();
        }
        // Rewinding to 0 makes the next updateLightning() replay from the earliest strike.
        lightningDrawnIndex = 0;
    }

    @Override
    public void remove() {
        if (range != null) {
            mapboxMap.removePolygon(range.getPolygon());
            range = null;
        }

        if (!drawnLightningMarkers.isEmpty()) {
            for (Marker marker : drawnLightningMarkers) {
                mapboxMap.removeMarker(marker);
            }

            // A fresh list lets a later add() build options starting again at index 0, aligned
            // with its purged strike list.
            lightningMarkerOptions = new ArrayList<>();
        }
    }

    private Collection<LatLng> getLightningCirclePoints() {
        // circle radius as an angle on the earth's surface
        double distance = 0.007578135300580757;
        // 40 points at 9-degree steps span 0 to 351 degrees, which closes the ring.
        double numberOfPoints = Math.floor(40);

        double initialLat = location.getLatitude() * Math.PI / 180;
        double initialLon = location.getLongitude() * Math.PI / 180;

        Collection<LatLng> circlePoints = new ArrayList<>();
        for (int i = 0; i < numberOfPoints; i++) {
            double baring = (9 * i) * Math.PI / 180;
            // This is the spherical destination-point formula: it gives the point reached from the
            // start after the angular distance along the direction baring. For i = 0, baring is 0,
            // so lat reduces to initialLat + distance and lon stays initialLon, the point due
            // north.
            double lat =
                    Math.asin(Math.sin(initialLat) * Math.cos(distance) + Math.cos(initialLat) * Math.sin(
                            distance) * Math.cos(baring));
            double lon = initialLon + Math.atan2(Math.sin(baring) * Math.sin(distance)
                                                         * Math.cos(initialLat), Math.cos(distance)
                                                         - Math.sin(initialLat) * Math.sin(lat));

            lat = (lat * 180) / Math.PI;
            lon = (lon * 180) / Math.PI;

            LatLng circlePoint = new LatLng(lat, lon);
            circlePoints.add(circlePoint);
        }
        return circlePoints;
    }
}
