package com.weather.pangea.geom;

import androidx.annotation.Nullable;

/**
 * A geographic point: latitude in [-90, 90] and longitude in [-180, 180]. The raw longitude is the
 * value the point was made from, before normalization (the same as the longitude unless given).
 */
public class LatLng {

    public static final double MIN_LATITUDE = -90.0;
    public static final double MAX_LATITUDE = 90.0;
    public static final double MIN_LONGITUDE = -180.0;
    public static final double MAX_LONGITUDE = 180.0;

    private final double latitude;
    private final double longitude;
    private final double rawLongitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, longitude);
    }

    public LatLng(double latitude, double longitude, double rawLongitude) {
        if (!isValid(latitude, longitude)) {
            throw new IllegalArgumentException("Invalid coordinates: latitude " + latitude + ", longitude " + longitude);
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.rawLongitude = rawLongitude;
    }

    public LatLng(LatLng other) {
        this(other.latitude, other.longitude, other.rawLongitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The longitude this point was made from, before it was normalized into [-180, 180].
     */
    public double getRawLongitude() {
        return rawLongitude;
    }

    public static boolean isValid(double latitude, double longitude) {
        return latitude >= MIN_LATITUDE && latitude <= MAX_LATITUDE
                && longitude >= MIN_LONGITUDE && longitude <= MAX_LONGITUDE;
    }

    /**
     * Wraps a longitude into [-180, 180].
     */
    public static double normalizeLongitude(double longitude) {
        if (longitude >= MIN_LONGITUDE && longitude <= MAX_LONGITUDE) {
            return longitude;
        }
        double wrapped = ((longitude - MIN_LONGITUDE) % 360.0 + 360.0) % 360.0 + MIN_LONGITUDE;
        return wrapped == MIN_LONGITUDE && longitude > 0 ? MAX_LONGITUDE : wrapped;
    }

    /**
     * Makes a valid point: the latitude is clipped to [-90, 90] and the longitude wrapped into [-180, 180].
     */
    public static LatLng makeValid(double latitude, double longitude) {
        return new LatLng(clip(latitude, MIN_LATITUDE, MAX_LATITUDE), normalizeLongitude(longitude), longitude);
    }

    /**
     * Makes a valid point by clipping both values to their ranges.
     */
    public static LatLng makeClipped(double latitude, double longitude) {
        return new LatLng(clip(latitude, MIN_LATITUDE, MAX_LATITUDE), clip(longitude, MIN_LONGITUDE, MAX_LONGITUDE),
                longitude);
    }

    private static double clip(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(other.latitude, latitude) == 0 && Double.compare(other.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(latitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        return 31 * result + (int) (temp ^ (temp >>> 32));
    }

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
