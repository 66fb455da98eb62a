/*
 * Converts a projected point to a LatLng and reports meters per map point at a given latitude.
 */
package com.weather.pangea.map;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;

public interface PangeaCoordProvider {
    LatLng getLatLngForProjectedPoint(final PointF position);
    double getMetersPerMapPointAtLatitude(final double latitude);
}
