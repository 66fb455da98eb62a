package com.weather.pangea.geom;

import androidx.annotation.Nullable;

/**
 * A Mapbox point whose longitude is moved by whole turns to lie within 180 degrees of a reference
 * longitude, so that a line through such points crosses the date line the short way instead of
 * wrapping around the world. Without a reference the longitude is kept as given.
 */
public class LatLng360 extends com.mapbox.mapboxsdk.geometry.LatLng {

    public LatLng360(double latitude, double longitude, @Nullable Double referenceLongitude) {
        super(latitude, adjust(longitude, referenceLongitude));
    }

    public LatLng360(LatLng point, @Nullable Double referenceLongitude) {
        this(point.getLatitude(), point.getLongitude(), referenceLongitude);
    }

    private static double adjust(double longitude, @Nullable Double referenceLongitude) {
        if (referenceLongitude == null) {
            return longitude;
        }
        double adjusted = longitude;
        while (adjusted - referenceLongitude > 180.0) {
            adjusted -= 360.0;
        }
        while (referenceLongitude - adjusted > 180.0) {
            adjusted += 360.0;
        }
        return adjusted;
    }
}
