package com.weather.pangea.geom;

/**
 * Builds the bounds of points by growing the box, for each point outside it, on the side (west or
 * east) that needs the shorter stretch; the box may then cross the date line.
 */
public class ShortestDistanceLatLngBoundsBuilder implements BoundsBuilder {

    private double north = Double.NaN;
    private double south = Double.NaN;
    private double west = Double.NaN;
    private double east = Double.NaN;

    @Override
    public ShortestDistanceLatLngBoundsBuilder include(LatLng p) {
        double latitude = p.getLatitude();
        double longitude = p.getLongitude();
        if (Double.isNaN(north)) {
            north = latitude;
            south = latitude;
            west = longitude;
            east = longitude;
            return this;
        }
        north = Math.max(north, latitude);
        south = Math.min(south, latitude);
        if (!containsLongitude(longitude)) {
            if (wrap(west - longitude) < wrap(longitude - east)) {
                west = longitude;
            } else {
                east = longitude;
            }
        }
        return this;
    }

    private boolean containsLongitude(double longitude) {
        if (west <= east) {
            return west <= longitude && longitude <= east;
        }
        return west <= longitude || longitude <= east;
    }

    private static double wrap(double degrees) {
        return ((degrees % 360.0) + 360.0) % 360.0;
    }

    @Override
    public LatLngBounds build() {
        if (Double.isNaN(north)) {
            throw new IllegalStateException("no points included");
        }
        return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
    }
}
