package com.weather.pangea.mapbox;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;

/**
 * Converts Pangea's coordinates to and from Mapbox's.
 */
public final class LatLngConverter {

    private LatLngConverter() {
        // Prevent instantiation
    }

    public static com.mapbox.mapboxsdk.geometry.LatLng convertToMapbox(LatLng latLng) {
        return new com.mapbox.mapboxsdk.geometry.LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static LatLng convertToPangea(com.mapbox.mapboxsdk.geometry.LatLng latLng) {
        // Mapbox longitudes run past +-180 when the map wraps; Pangea keeps that one as the raw longitude.
        com.mapbox.mapboxsdk.geometry.LatLng wrapped = latLng.wrap();
        return new LatLng(wrapped.getLatitude(), wrapped.getLongitude(), latLng.getLongitude());
    }

    public static com.mapbox.mapboxsdk.geometry.LatLngBounds convertBoundsToMapbox(LatLngBounds bounds) {
        LatLng northEast = bounds.getNorthEast();
        LatLng southWest = bounds.getSouthWest();
        // Mapbox wants east >= west: bounds that cross the date line run their east edge past 180.
        double east = bounds.isCrossingDateLine() ? northEast.getLongitude() + 360.0 : northEast.getLongitude();
        return com.mapbox.mapboxsdk.geometry.LatLngBounds.from(northEast.getLatitude(), east,
                southWest.getLatitude(), southWest.getLongitude());
    }
}
