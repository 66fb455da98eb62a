/*
 * Converts projected map points to coordinates on a spherical Mercator world that is 256·2^20
 * points wide, and gives the ground scale at a latitude.
 */
package com.weather.pangea.map;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.SphericalMercatorProjection;
import com.weather.pangea.internal.Preconditions;

public class DefaultCoordProvider implements PangeaCoordProvider {

    private static final int TILE_SIZE_PIXELS = 256;

    /**
     * 256 × 2^20 = 268,435,456 points across the whole world.
     */
    private static final double WORLD_WIDTH_PIXELS = TILE_SIZE_PIXELS * Math.pow(2, 20);
    private static final double EARTH_RADIUS_IN_METERS = 6378137;
    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(WORLD_WIDTH_PIXELS);

    @Override
    public LatLng getLatLngForProjectedPoint(PointF point) {
        Preconditions.checkNotNull(point, "point cannot be null");
        return PROJECTION.toLatLng(point);
    }

    @Override
    public double getMetersPerMapPointAtLatitude(double latitude) {
        // The equatorial circumference, about 40,075,017 m, divided by the world width gives about
        // 0.149 m per point at latitude 0. Cosine scaling shrinks this with latitude, so latitude
        // 60 gives about 0.075 m.
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS_IN_METERS / WORLD_WIDTH_PIXELS;
    }
}
