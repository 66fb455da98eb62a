package com.weather.pangea.geom;

import androidx.annotation.Nullable;

/**
 * A box on the globe given by its north-east and south-west corners. When the west longitude is
 * greater than the east one, the box crosses the date line.
 */
public class LatLngBounds {

    /**
     * The whole world.
     */
    public static final LatLngBounds WORLD = new LatLngBounds(
            new LatLng(LatLng.MAX_LATITUDE, LatLng.MAX_LONGITUDE), new LatLng(LatLng.MIN_LATITUDE, LatLng.MIN_LONGITUDE));

    private final LatLng northEast;
    private final LatLng southWest;

    public LatLngBounds(LatLng northEast, LatLng southWest) {
        if (northEast == null || southWest == null) {
            throw new NullPointerException("corners cannot be null");
        }
        if (northEast.getLatitude() < southWest.getLatitude()) {
            throw new IllegalArgumentException("north latitude " + northEast.getLatitude()
                    + " is below south latitude " + southWest.getLatitude());
        }
        this.northEast = northEast;
        this.southWest = southWest;
    }

    public LatLngBounds(LatLngBounds other) {
        this(other.northEast, other.southWest);
    }

    public LatLng getNorthEast() {
        return northEast;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public boolean isCrossingDateLine() {
        return southWest.getLongitude() > northEast.getLongitude();
    }

    /**
     * The longitude span in degrees, from west to east.
     */
    private double getLongitudeSpan() {
        double span = northEast.getLongitude() - southWest.getLongitude();
        return span < 0 ? span + 360.0 : span;
    }

    public LatLng getCenter() {
        double latitude = (northEast.getLatitude() + southWest.getLatitude()) / 2.0;
        double longitude = LatLng.normalizeLongitude(southWest.getLongitude() + getLongitudeSpan() / 2.0);
        return new LatLng(latitude, longitude);
    }

    public boolean contains(LatLng point) {
        double latitude = point.getLatitude();
        if (latitude < southWest.getLatitude() || latitude > northEast.getLatitude()) {
            return false;
        }
        double offset = point.getLongitude() - southWest.getLongitude();
        if (offset < 0) {
            offset += 360.0;
        }
        return offset <= getLongitudeSpan() || getLongitudeSpan() >= 360.0;
    }

    public boolean intersects(LatLngBounds other) {
        return getIntersection(other) != null;
    }

    /**
     * The part of the globe both boxes cover, or null when they do not overlap.
     */
    @Nullable
    public LatLngBounds getIntersection(LatLngBounds other) {
        double north = Math.min(northEast.getLatitude(), other.northEast.getLatitude());
        double south = Math.max(southWest.getLatitude(), other.southWest.getLatitude());
        if (north < south) {
            return null;
        }
        if (getLongitudeSpan() >= 360.0) {
            return new LatLngBounds(new LatLng(north, other.northEast.getLongitude()),
                    new LatLng(south, other.southWest.getLongitude()));
        }
        if (other.getLongitudeSpan() >= 360.0) {
            return new LatLngBounds(new LatLng(north, northEast.getLongitude()),
                    new LatLng(south, southWest.getLongitude()));
        }
        double west = southWest.getLongitude();
        double east = west + getLongitudeSpan();
        double otherWest = other.southWest.getLongitude();
        double otherEast = otherWest + other.getLongitudeSpan();
        for (double shift = -360.0; shift <= 360.0; shift += 360.0) {
            double resultWest = Math.max(west, otherWest + shift);
            double resultEast = Math.min(east, otherEast + shift);
            if (resultWest <= resultEast) {
                if (resultEast - resultWest >= 360.0) {
                    return new LatLngBounds(new LatLng(north, LatLng.MAX_LONGITUDE), new LatLng(south, LatLng.MIN_LONGITUDE));
                }
                return new LatLngBounds(new LatLng(north, LatLng.normalizeLongitude(resultEast)),
                        new LatLng(south, LatLng.normalizeLongitude(resultWest)));
            }
        }
        return null;
    }

    /**
     * The smallest box that covers both boxes.
     */
    public LatLngBounds getUnion(LatLngBounds other) {
        double north = Math.max(northEast.getLatitude(), other.northEast.getLatitude());
        double south = Math.min(southWest.getLatitude(), other.southWest.getLatitude());
        double west = southWest.getLongitude();
        double east = west + getLongitudeSpan();
        double otherWest = other.southWest.getLongitude();
        double otherEast = otherWest + other.getLongitudeSpan();
        double bestWest = 0;
        double bestEast = 0;
        double bestSpan = Double.MAX_VALUE;
        for (double shift = -360.0; shift <= 360.0; shift += 360.0) {
            double unionWest = Math.min(west, otherWest + shift);
            double unionEast = Math.max(east, otherEast + shift);
            if (unionEast - unionWest < bestSpan) {
                bestSpan = unionEast - unionWest;
                bestWest = unionWest;
                bestEast = unionEast;
            }
        }
        if (bestSpan >= 360.0) {
            return new LatLngBounds(new LatLng(north, LatLng.MAX_LONGITUDE), new LatLng(south, LatLng.MIN_LONGITUDE));
        }
        return new LatLngBounds(new LatLng(north, LatLng.normalizeLongitude(bestEast)),
                new LatLng(south, LatLng.normalizeLongitude(bestWest)));
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return northEast.equals(other.northEast) && southWest.equals(other.southWest);
    }

    @Override
    public int hashCode() {
        return 31 * northEast.hashCode() + southWest.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{northEast=" + northEast + ", southWest=" + southWest + '}';
    }
}
