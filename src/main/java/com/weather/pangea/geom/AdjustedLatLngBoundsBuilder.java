package com.weather.pangea.geom;

/**
 * Builds the bounds of points whose longitudes are each taken within 180 degrees of the first
 * point's, so that a shape lying across the date line gets a box crossing it rather than one
 * spanning the world.
 */
public class AdjustedLatLngBoundsBuilder implements BoundsBuilder {

    private double north = Double.NaN;
    private double south = Double.NaN;
    private double west = Double.NaN;
    private double east = Double.NaN;
    private double reference = Double.NaN;

    @Override
    public AdjustedLatLngBoundsBuilder include(LatLng p) {
        double latitude = p.getLatitude();
        double longitude = p.getLongitude();
        if (Double.isNaN(north)) {
            north = latitude;
            south = latitude;
            west = longitude;
            east = longitude;
            reference = longitude;
            return this;
        }
        while (longitude - reference > 180.0) {
            longitude -= 360.0;
        }
        while (reference - longitude > 180.0) {
            longitude += 360.0;
        }
        north = Math.max(north, latitude);
        south = Math.min(south, latitude);
        west = Math.min(west, longitude);
        east = Math.max(east, longitude);
        return this;
    }

    @Override
    public LatLngBounds build() {
        if (Double.isNaN(north)) {
            throw new IllegalStateException("no points included");
        }
        if (east - west >= 360.0) {
            return new LatLngBounds(new LatLng(north, LatLng.MAX_LONGITUDE), new LatLng(south, LatLng.MIN_LONGITUDE));
        }
        return new LatLngBounds(new LatLng(north, LatLng.normalizeLongitude(east)),
                new LatLng(south, LatLng.normalizeLongitude(west)));
    }
}
